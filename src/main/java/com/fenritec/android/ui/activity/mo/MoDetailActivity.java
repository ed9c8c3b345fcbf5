/*
 * Shows one posted item in detail: a publisher header, a MoDetailAdapter list and a bottom comment
 * bar whose controls depend on login state and ownership. It is started with either a full MoData
 * (type 0) or only an id (type 1); either way initView builds the CommentPresenter and asks it to
 * load details by id, and showData installs the result and re-binds the header and buttons. The
 * activity answers CommentView callbacks from the presenter and DetailListener callbacks from the
 * adapter. Fields such as replyToName, commentContent, replyCommentId, commentPosition and
 * praiseChecked carry a user action over to the callback that finishes it, including retries after
 * re-login. finishWithResult reports back to the caller through result codes.
 */
package com.fenritec.android.ui.activity.mo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoFavours;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.moment.CommentPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.adapter.MoDetailAdapter;
import com.fenritec.android.ui.component.IMMRelativeLayout.IMMRelativeLayout;
import com.fenritec.android.ui.component.IMMRelativeLayout.ImmListener;
import com.fenritec.android.ui.component.dialog.DeleteDialog;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.praise.PraiseView;
import com.fenritec.android.ui.component.recyclerviewheader.RecyclerViewHeader;
import com.fenritec.android.util.ClipboardUtil;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.NetworkUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CommentView;

import java.util.List;

/**
 * 随拍详情界面
 */
public class MoDetailActivity extends BaseActivity2 implements CommentView, MoDetailAdapter.DetailListener {

    /**
     * Marks the launch as type 0 and passes the list position so the result can name the row. With
     * a shared view, the transition name from resources animates that view into the screen. Both
     * branches use request code 5001, so the caller gets the outcome in onActivityResult.
     */
    public static void startWithMo(Activity activity, View view, MoData moData, int position, boolean headImgLoop) {
        Intent intent = new Intent(activity, MoDetailActivity.class);
        intent.putExtra("moData", moData);
        intent.putExtra("type", 0);
        intent.putExtra("position", position);
        intent.putExtra("headImgLoop", headImgLoop);
        if (view == null) {
            activity.startActivityForResult(intent, 5001);
        } else {
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getResources().getString(R.string.scene_animation_mo_image_head));
            activity.startActivityForResult(intent, 5001, activityOptionsCompat.toBundle());
        }
    }

    /**
     * Type 1 sends only the id; position -1 makes finishWithResult finish without count extras.
     */
    public static void startWithMoId(Activity activity, View view, String moId, boolean headImgLoop) {
        Intent intent = new Intent(activity, MoDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("moID", moId);
        intent.putExtra("position", -1);
        intent.putExtra("headImgLoop", headImgLoop);
        if (view == null) {
            activity.startActivityForResult(intent, 5001);
        } else {
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getResources().getString(R.string.scene_animation_mo_image_head));
            activity.startActivityForResult(intent, 5001, activityOptionsCompat.toBundle());
        }
    }

    /**
     * The generated binder assigns these fields directly, so they cannot be private.
     */
    @Bind(R.id.imm_relative_mo_detail)
    public IMMRelativeLayout immRelativeLayout;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.recycler_mo_list)
    public RecyclerView recyclerView;
    @Bind(R.id.layout_recycler_header)
    public RecyclerViewHeader recyclerHeader;
    @Bind(R.id.linear_header)
    public LinearLayout linearHeader;
    @Bind(R.id.imgv_header)
    public ImageView imgvHead;
    @Bind(R.id.text_name)
    public TextView textName;
    @Bind(R.id.text_time)
    public TextView textTime;
    @Bind(R.id.text_content)
    public TextView textContent;
    @Bind(R.id.praise_view_collection)
    public PraiseView praiseCollection;
    @Bind(R.id.imgv_collection_deleted)
    public ImageView imgCollectionDelete;
    @Bind(R.id.relative_delete)
    public RelativeLayout relativeDelete;
    @Bind(R.id.relative_bottom_content)
    public RelativeLayout relativeBottomContent;
    @Bind(R.id.edit_comment)
    public EditText editComment;
    @Bind(R.id.text_num)
    public TextView textNum;
    @Bind(R.id.btn_content_send)
    public Button btnSend;

    /**
     * Stays null until the end of initView, and also when a type 0 launch carries no MoData.
     */
    private CommentPresenter presenter;
    private MoDetailAdapter adapter;
    private ImageLoader avatarOptions;
    private int avatarSize;
    /**
     * Index of the item in the caller's list, or -1 for an id-only launch.
     */
    private int position;
    private String moId;
    private boolean isOwner;
    /**
     * Null for an id-only launch until showData sets it; isDeleted, onHeaderLongClick and
     * onFavoursClick read it without a null check.
     */
    private MoData moData;
    /**
     * Set by onCommentClick and read later by the delete dialog, the re-login retry in
     * hideComments, and showEmpty (via commentPosition).
     */
    private String replyCommentId;
    private int commentPosition;
    private ProgressDialog loadingDialog;
    /**
     * Empty means the next send is a top-level comment; otherwise it holds the reply target passed
     * to the presenter.
     */
    private String replyToName = "";
    private boolean headImgLoop;
    /**
     * Kept after the input is cleared so showLikeSuccess can send the same text again after
     * re-login.
     */
    private String commentContent;
    /**
     * Last state of the collect toggle; it is reused when the collect call is retried and when
     * favours are refreshed.
     */
    private boolean praiseChecked = false;


    /**
     * Picks one of three layouts. A logged-in owner sees only the delete button. A logged-in
     * non-owner sees the collect toggle, preset from moData.isCollected. Anyone else sees none of
     * these. Nothing changes while moData is null, and the publisher must be non-null.
     */
    private void updateBottomButtons() {
        if (moData != null) {
            isOwner = UserPrefs.getInstance().getId() == moData.getPublisher().getId();
            if (UserPrefs.getInstance().hasAccessTicket() && isOwner) {
                praiseCollection.setVisibility(View.GONE);
                imgCollectionDelete.setVisibility(View.GONE);
                relativeDelete.setVisibility(View.VISIBLE);
                relativeDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete();
                    }
                });
            } else if (UserPrefs.getInstance().hasAccessTicket() && !isOwner) {
                relativeDelete.setVisibility(View.GONE);
                praiseCollection.setVisibility(View.VISIBLE);
                imgCollectionDelete.setVisibility(View.GONE);
                praiseCollection.setChecked(moData.isCollected());
                // Each toggle sends collectMoment at once with the new state and keeps the state
                // in praiseChecked for a retry.
                praiseCollection.setOnPraisCheckedListener(new PraiseView.PraiseCheckedListener() {
                    @Override
                    public void onNetworkError() {
                        ToastUtil.show(context, R.string.err_net_no_connect);
                    }

                    @Override
                    public void onCheckedChanged(boolean checked) {
                        praiseChecked = checked;
                        presenter.collectMoment(moId, praiseChecked);
                    }
                });
            } else {
                relativeDelete.setVisibility(View.GONE);
                praiseCollection.setVisibility(View.GONE);
                imgCollectionDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The current user's own id opens their own list; any other id opens that publisher's public
     * page.
     */
    private void openPublisherPage(long id, String name) {
        if (UserPrefs.getInstance().hasAccessTicket() && UserPrefs.getInstance().getId() == id) {
            MyMoActivity.start(context);
        } else {
            MoPublicActivity.start(context, id, name);
        }
    }

    /**
     * With needRefresh the caller gets 5002 and no data. Otherwise an id launch (position -1)
     * finishes without setting a result. For a launch from row 3, the caller gets 5003 with
     * position 3 and the adapter's read, favour and comment counts, so it can update that row.
     */
    private void finishWithResult(boolean needRefresh) {
        if (needRefresh) {
            setResult(5002);
            finishActivity();
        } else {
            if (-1 == position) {
                finishActivity();
            } else {
                Intent intent = new Intent();
                intent.putExtra("readCount", adapter.getReadCount());
                intent.putExtra("favourCount", adapter.getCollectCount());
                intent.putExtra("commentCount", adapter.getCommentCount());
                intent.putExtra("position", position);
                setResult(5003, intent);
                finishActivity();
            }
        }
    }

    /**
     * Clears the box and sets the hint to "回复" plus the title before the keyboard opens. The
     * stored name switches sendComment to the reply branch until clearReplyTarget runs.
     */
    private void replyTo(String name, String title) {
        editComment.setText("");
        editComment.setHint("回复" + title);
        KeyboardUtils.showKeyboard(editComment);
        replyToName = name;
    }


    /**
     * Creates one non-cancelable dialog on first use and reuses it, changing only the message.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Only the confirm button shows the loading dialog and asks the presenter to delete the item;
     * cancel just closes the prompt.
     */
    private void confirmDelete() {
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_data_mo_delete)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        showLoading(context.getResources().getString(R.string.dlg_msg_data_mo_delete_dong));
                        presenter.deleteMoment(moId);
                    }
                })
                .show2();
    }

    /**
     * 是否删除
     */
    private boolean isDeleted() {
        // For example, status 300 counts as deleted and 299 does not.
        return moData.getStatus() >= 300;
    }

    /**
     * For example, 12 typed characters show "12/400" and enable send; an empty box hides the
     * counter and disables send. The text length is shown but not limited here.
     */
    @OnTextChanged(R.id.edit_comment)
    public void onTextChangeComment() {
        String str = editComment.getText().toString();
        if (TextUtils.isEmpty(str)) {
            textNum.setVisibility(View.GONE);
            btnSend.setEnabled(false);
        } else {
            textNum.setVisibility(View.VISIBLE);
            textNum.setText(str.length() + "/400");
            btnSend.setEnabled(true);
        }
    }

    @OnClick(R.id.relative_share)
    public void onClickShare() {
        StatEvents.logShootShare(this);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareName = getResources().getString(R.string.share_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareName);
        // The share text is built from a format resource with the item id inserted; moId is known
        // on both launch paths.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.share_content), moId));
        // The chooser lets the user pick the target app, using the share name as its title.
        startActivity(Intent.createChooser(intent, shareName));
    }

    @OnClick(R.id.btn_content_send)
    public void onClickCommentSend() {
        sendComment();
    }

    /**
     * When offline it returns before clearing, so the typed text stays for another try. The text
     * is stored with its newlines removed so a re-login retry can resend it. An empty replyToName
     * selects addCommentReply; otherwise addComment gets the reply target. The input is cleared
     * right away, before the presenter answers, and replyToName is left set.
     */
    private void sendComment() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(this, R.string.err_net_no_connect);
            return;
        }
        commentContent = CertUtil.stripNewlines(editComment.getText().toString());
        if (TextUtils.isEmpty(replyToName)) {
            presenter.addCommentReply(moId, commentContent);
        } else {
            presenter.addComment(moId, commentContent, replyToName);
        }

        resetCommentInput();
    }

    /**
     * setText("") fires the text watcher, which hides the counter and disables send; the keyboard
     * is then hidden. The reply target is not cleared here.
     */
    private void resetCommentInput() {
        editComment.setText("");
        editComment.setHint("");
        KeyboardUtils.setSoftInputVisible(this, editComment, false);
    }

    private void clearReplyTarget() {
        replyToName = "";
    }


    /**
     * hide keeps the dialog object, so showLoading can reuse it.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    /**
     * On API 21 and later, finishAfterTransition plays any shared-element transition in reverse;
     * older versions finish and override the exit animation.
     */
    @TargetApi(21)
    private void finishActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(-1, -1);
        }
    }

    /**
     * Action bar setup comes first. The extras decide the launch type, which defaults to 0. A type
     * 0 launch without MoData returns early, so the list, listeners and presenter are never set
     * up.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", -1);
        // Defaults to true, so a missing extra lets the avatar open the publisher page.
        headImgLoop = intent.getBooleanExtra("headImgLoop", true);
        if (type == 0) {
            moData = intent.getParcelableExtra("moData");
            if (moData == null) {
                return;
            }
            moId = moData.getId();
            isOwner = UserPrefs.getInstance().getId() == moData.getPublisher().getId();
            adapter = new MoDetailAdapter(this, moData, this, isOwner, UserPrefs.getInstance().hasAccessTicket(), headImgLoop);
        } else {
            moId = intent.getStringExtra("moID");
            isOwner = false;
            // The adapter starts empty for an id-only launch; showData fills it later.
            adapter = new MoDetailAdapter(this, null, this, isOwner, UserPrefs.getInstance().hasAccessTicket(), headImgLoop);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerHeader.attachTo(recyclerView);
        // When the keyboard opens, a logged-in user is scrolled to the last list item. A guest
        // instead has the input cleared and the login screen opened. When the keyboard closes, the
        // input is cleared 200 ms later in DelayUtil's onEnd callback.
        immRelativeLayout.setListener(new ImmListener() {
            @Override
            public void onKeyboardShown() {
                if (UserPrefs.getInstance().hasAccessTicket()) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                } else {
                    resetCommentInput();
                    LoginActivity.start(MoDetailActivity.this);
                }
            }

            @Override
            public void onKeyboardHidden() {
                DelayUtil.runDelayed(200, new DelayUtil.DualCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                        resetCommentInput();
                    }
                });
            }
        });
        // Only the IME send action is handled and consumed; any other action returns false and is
        // left to the default handling.
        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean send = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    send = true;
                }
                return send;
            }
        });
        avatarOptions = new ImageLoader();
        // Converts 45 dp to pixels once, for every avatar load in bindPublisherInfo.
        avatarSize = DensityUtil.dp2px(45.0F);
        // initHeader runs before the presenter exists. This works because the listeners it sets
        // read presenter only when clicked, and loadDetail then fetches the item by id for both
        // launch types.
        initHeader();
        presenter = new CommentPresenter(this, this);
        presenter.loadDetail(moId);
    }

    /**
     * A tap on the header closes the comment input. For an id-only launch, the binding calls below
     * do nothing until showData supplies data.
     */
    private void initHeader() {
        linearHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCommentInput();
            }
        });
        bindPublisherInfo();
        updateBottomButtons();
    }

    /**
     * Does nothing without moData, so it is called again from showData. The long-press handler
     * returns false, so the long press is not reported as consumed.
     */
    private void bindPublisherInfo() {
        if (moData != null) {
            linearHeader.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardUtil.copyText(moData.getContent());
                    ToastUtil.show(context, R.string.toast_msg_mo_copy);
                    return false;
                }
            });
            if (moData.getPublisher() != null) {
                textName.setText(moData.getPublisher().getNickname());
                ImageUrls.showAvatar(avatarOptions, imgvHead, avatarSize, moData.getPublisher());
                imgvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With headImgLoop false, tapping the avatar closes this screen with the
                        // count result instead of opening another publisher page.
                        if (headImgLoop) {
                            openPublisherPage(moData.getPublisher().getId(), moData.getPublisher().getName());
                        } else {
                            finishWithResult(false);
                        }
                    }
                });
            }
            textTime.setText(DateUtils.formatTime(moData.getPublishTime()));
            textContent.setText(moData.getContent());
        }
    }

    /**
     * Only for a deleted item: the collect toggle is swapped for a deleted icon, and tapping the
     * icon shows a notice that must be closed with its button.
     */
    private void showDeletedCollection() {
        if (isDeleted()) {
            praiseCollection.setVisibility(View.GONE);
            imgCollectionDelete.setVisibility(View.VISIBLE);
            imgCollectionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PromptDialog.Builder(context)
                            .setMessage(R.string.dlg_msg_data_mo_colect_deleted)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                                @Override
                                public void onClick2(Dialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show2();
                }
            });
        }
    }
    /**
     * Hides the loading dialog and closes with result 5002 so the caller refreshes its list.
     */
    @Override
    public void showComments() {
        hideLoading();
        finishWithResult(true);
    }

    /**
     * Clearing the reply target first makes the next send a top-level comment; the new comment is
     * appended and scrolled into view.
     */
    @Override
    public void showComment(MoComment moComment) {
        StatEvents.logShootComment(this);
        clearReplyTarget();
        adapter.addComment(moComment);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Replaces moData and re-binds the header and buttons before the adapter gets the data. A
     * deleted item hides the comment bar and shows a notice that cannot be cancelled; otherwise
     * the bar is shown.
     */
    @Override
    public void showData(MoData moData) {
        hideLoading();
        this.moData = moData;
        bindPublisherInfo();
        updateBottomButtons();
        adapter.setData(moData);
        if (isDeleted()) {
            relativeBottomContent.setVisibility(View.GONE);
            new PromptDialog.Builder(this)
                    .setMessage("此随拍已经被作者删除，无法再进行评论等操作！")
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show2();
        } else {
            relativeBottomContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides loading and shows the message in a prompt with one confirm button.
     */
    @Override
    public void showComments(String message) {
        hideLoading();
        new PromptDialog.Builder(context)
                .setMessage(message)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show2();
    }

    /**
     * Ignored for a deleted item. The comment id and list position are saved so the delete dialog,
     * a re-login retry and showEmpty all act on the same comment.
     */
    @Override
    public void onCommentClick(String id, int position) {
        if (isDeleted()) {
            return;
        }
        resetCommentInput();
        this.replyCommentId = id;
        this.commentPosition = position;
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setListener(new DeleteDialog.OnDeleteListener() {

            @Override
            public void onDelete() {
                showLoading(context.getResources().getString(R.string.dlg_msg_data_mo_comment_delete_dong));
                // Uses the saved replyCommentId rather than the id parameter, so a retry in
                // hideComments sends the same value.
                presenter.likeMoment(moId, replyCommentId);
            }
        });
        deleteDialog.show();
    }

    /**
     * The reply id is what replyTo stores as replyToName, so sendComment passes it to addComment.
     */
    @Override
    public void onReplyClick(String replyId, String title) {
        if (isDeleted()) {
            return;
        }
        replyTo(replyId, title);
    }

    /**
     * Passes the last toggle state along with the list so the adapter can match the favours
     * display to it.
     */
    @Override
    public void showComments(List<MoFavours> favours) {
        adapter.updateFavours(favours, praiseChecked);
    }

    /**
     * After a successful re-login the item deletion is sent again. On failure the loading dialog
     * is hidden and a timeout prompt is shown.
     */
    @Override
    public void clearComments() {
        //需要重新登录
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {

            @Override
            public void onSuccess() {
                //登录后重新删除随拍
                presenter.deleteMoment(moId);
            }

            @Override
            public void onError() {
                hideLoading();
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show2();
            }
        });
    }

    @Override
    public void showCommentError(String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    /**
     * Removes the list row at commentPosition, which onCommentClick recorded.
     */
    @Override
    public void showEmpty() {
        hideLoading();
        adapter.removeComment(commentPosition);
    }

    @Override
    public void showCommentTip(String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    /**
     * After re-login, the saved replyCommentId is sent again through likeMoment; a failed login
     * hides loading and shows the timeout prompt.
     */
    @Override
    public void hideComments() {
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {

            @Override
            public void onSuccess() {
                //需要重新登录，登录后重新删除评论
                presenter.likeMoment(moId, replyCommentId);
            }

            @Override
            public void onError() {
                hideLoading();
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show2();
            }
        });
    }

    /**
     * Only the reply target is cleared; the input was already emptied when sending.
     */
    @Override
    public void showLikeError(String message) {
        //取消之前的输入
        clearReplyTarget();
        ToastUtil.show(this, message);
    }

    /**
     * Resends the saved commentContent after re-login, choosing the branch the same way as
     * sendComment. replyToName still holds the target because sendComment does not clear it. A
     * failed login clears the target and shows the timeout prompt.
     */
    @Override
    public void showLikeSuccess() {
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                //需要重新登录，登录后需要重新进行发送评论操作
                if (TextUtils.isEmpty(replyToName)) {
                    presenter.addCommentReply(moId, commentContent);
                } else {
                    presenter.addComment(moId, commentContent, replyToName);
                }
            }

            @Override
            public void onError() {
                hideLoading();
                //取消之前的输入
                clearReplyTarget();
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show2();
            }
        });
    }

    @Override
    public void showLikeTip(String message) {
        ToastUtil.show(this, message);
    }

    /**
     * Logs the event, swaps in the deleted-item icon if needed, then asks for the comment list
     * again.
     */
    @Override
    public void showCommentCount() {
        StatEvents.logShootLike(this);
        showDeletedCollection();
        presenter.loadCommentList(moId);
    }

    @Override
    public void showCommentCountError(String message) {
        ToastUtil.show(this, message);
    }

    /**
     * Re-login, then the collect call is repeated with the state saved in praiseChecked.
     */
    @Override
    public void refreshComments() {
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {

            @Override
            public void onSuccess() {
                presenter.collectMoment(moId, praiseChecked);
            }

            @Override
            public void onError() {
                hideLoading();
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show2();
            }
        });
    }

    @Override
    public void onCommentLongClick(String text) {
        ClipboardUtil.copyText(text);
        ToastUtil.show(this, R.string.toast_msg_mo_comment_copy);
    }

    /**
     * Returns null if asked before initView creates the presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_detail;
    }

    /**
     * Requires moData; an id-only launch must have received showData first.
     */
    @Override
    public void onHeaderLongClick() {
        ClipboardUtil.copyText(moData.getContent());
        ToastUtil.show(this, R.string.toast_msg_mo_copy);
    }

    @Override
    public void onHeaderClick() {
        resetCommentInput();
    }

    @Override
    public void onImageClick() {
        resetCommentInput();
    }

    @Override
    public void onLoginRequired() {
        resetCommentInput();
        LoginActivity.start(this);
    }

    @Override
    public void onFavoursClick() {
        MoCollectionListActivity.start(context, moData.getId());
    }

    /**
     * Only request code 2001 with RESULT_OK applies: bottom buttons and the adapter's comment
     * permission are recomputed from the current access ticket.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            updateBottomButtons();
            adapter.setCommentable(UserPrefs.getInstance().hasAccessTicket());
        }
    }

    /**
     * A popped fragment consumes the back press; only when nothing was popped does the screen
     * close with the count result.
     */
    @Override
    public void onBackPressed() {
        resetCommentInput();
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finishWithResult(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Home also closes with the count result, then still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finishWithResult(false);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.setSoftInputVisible(this, editComment, false);
    }
}
