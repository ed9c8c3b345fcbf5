/*
 * A screen that binds a bicycle card. The user enters a card number and an ID number, and both are
 * checked for exact length before the presenter is asked to bind them. A guide pager with three
 * dot indicators sits alongside. `onCreate` runs `initViews`, which sets up the toolbar, creates
 * the `BicycleBindPresenter`, pre-fills the card field and wires the pager. The presenter answers
 * through the `BicycleBindView` callbacks. A bind error triggers a login and then reruns the bind
 * click. `progressDialog` is created lazily by `showError` and hidden by `hideLoading` and
 * `showToast`.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.bicycle.BicycleBindPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.GuideAdapter;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.view.BicycleBindView;

public class BicycleAddCardActivity extends BaseActivity2 implements BicycleBindView {

    /**
     * Views are public because the generated binder assigns these fields directly.
     */
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.edit_input_card_num)
    public CleanableEdittext editCardNum;
    @Bind(R.id.edit_input_id_num)
    public CleanableEdittext editIdNum;

    @Bind(R.id.view_pager_guild)
    public ViewPager viewPager;
    @Bind(R.id.imgv_guide_point_1)
    public ImageView imgvGuildPoint1;
    @Bind(R.id.imgv_guide_point_2)
    public ImageView imgvGuildPoint2;
    @Bind(R.id.imgv_guide_point_3)
    public ImageView imgvGuildPoint3;

    private GuideAdapter guideAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bicycle_add_card;
    }

    @Override
    protected BasePresenter getPresenter() {
        // `presenter` stays null until `initViews` runs inside `onCreate`, so a caller reaching
        // this earlier gets null.
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initViews` dereferences the bound view fields, so it must run after `super.onCreate`.
        initViews();
    }

    /**
     * The screen is launched with no extras; it needs no input from the caller.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, BicycleAddCardActivity.class);
        from.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The Up arrow closes the screen and returns false, so the event is reported as not
            // consumed.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // `getSupportActionBar` is non-null here only because `setSupportActionBar` was just given
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter = new BicycleBindPresenter(this, this);
        // The "YT" prefix counts toward the 9-character card check. For example, "YT" plus 7 typed
        // characters gives length 9 and passes. The cursor is moved past the prefix so typing
        // appends after it.
        editCardNum.setText("YT");
        editCardNum.setSelection(editCardNum.getText().length());

        guideAdapter = new GuideAdapter(this);
        viewPager.setAdapter(guideAdapter);
        guideAdapter.notifyDataSetChanged();
        // Only page selection matters here. The dots are not touched until the first page change,
        // so their starting look comes from the layout.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateGuidePoints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps the soft keyboard closed when the screen first opens, even though the card field
        // has text and a cursor.
        KeyboardUtils.setSoftInputVisible(this, false);
    }

    /**
     * Position 0 highlights the first dot and position 1 the second. Every other position,
     * including 2 or anything higher, highlights the third.
     */
    private void updateGuidePoints(int position) {
        if (position == 0) {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
        } else if (1 == position) {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
        } else {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
        }
    }

    private BicycleBindPresenter presenter;

    @Override
    public void onBindSuccess() {
        // A successful bind does not navigate by itself; it asks the presenter for the bound list.
        presenter.loadBindList();
    }

    @Override
    public void onBindListError() {
    }

    @Override
    public void showBoundCard(String cardNum) {
        // The card number is passed on as the `"cardNum"` extra. This screen finishes so Back does
        // not return to the input form.
        BicycleCardInfoActivity.start(this, cardNum);
        finish();
    }

    @Override
    public void showToast(String message) {
        // The loading dialog is hidden first so the message is not left under an open progress
        // dialog.
        hideLoading();
        new PromptDialog.Builder(this).setMessage(message).
                setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    @Override
    public void onBindError() {
        // The login refresh retries the bind. On success, `onClickBindCard` rereads and
        // revalidates both fields, so the retry uses their current text. On failure, loading is
        // hidden and a login time-out prompt is shown.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                onClickBindCard();
            }

            @Override
            public void onError() {
                hideLoading();
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();
            }
        });
    }

    @Override
    public void showError(String error) {
        // The dialog is built once, lazily, and cannot be cancelled by the user. If it is already
        // showing, the new text is not applied, so the first message stays.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(error);
            progressDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard for both inputs whenever the screen leaves the foreground.
        KeyboardUtils.setSoftInputVisible(this, editCardNum, false);
        KeyboardUtils.setSoftInputVisible(this, editIdNum, false);
    }

    private ProgressDialog progressDialog;

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            // `hide` rather than `dismiss` keeps the same dialog instance for reuse by
            // `showError`.
            progressDialog.hide();
        }
    }

    @OnClick(R.id.ripple_bind_card)
    public void onClickBindCard() {
        // Checks run in order: card empty, card length, ID empty, ID length. Only the first
        // failure is marked, and that field gets focus. For example, "YT12345" has length 7, not
        // 9, so it gets the card length error and the ID field is not checked. Both must pass
        // before the presenter is called.
        String cardNum = editCardNum.getText().toString();
        if (TextUtils.isEmpty(cardNum)) {
            editCardNum.setError(getResources().getString(R.string.bicycle_bind_cardnum_empty));
            editCardNum.requestFocus();
        } else if (cardNum.length() != cardNumLength) {
            editCardNum.setError(getResources().getString(R.string.bicycle_bind_cardnum_length));
            editCardNum.requestFocus();
        } else {
            String number = editIdNum.getText().toString();
            if (TextUtils.isEmpty(number)) {
                editIdNum.setError(getResources().getString(R.string.bicycle_bind_idnum_empty));
                editIdNum.requestFocus();
            } else if (number.length() != idNumLength) {
                editIdNum.setError(getResources().getString(R.string.bicycle_bind_idnum_length));
                editIdNum.requestFocus();
            } else {
                // The keyboard is closed before the bind request starts.
                KeyboardUtils.setSoftInputVisible(this, editCardNum, false);
                KeyboardUtils.setSoftInputVisible(this, editIdNum, false);
                presenter.bindBicycle(cardNum, number);
            }
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment on the back stack is popped first. The default Back behaviour, which finishes
        // the screen, runs only when nothing was popped.
        if (!fragmentManager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /**
     * Both lengths are compared exactly; longer input fails just like shorter input.
     */
    private final int cardNumLength = 9;
    private final int idNumLength = 18;
}
