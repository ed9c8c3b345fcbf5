/*
 * Screen where the user fills in the people for a booking on the date and slot passed to start. It
 * reads those extras, registers them with CompanionSession, asks TicketPresenter for ticket
 * counts, and handles the CompanionView callbacks that show the form, the counts, warnings and the
 * submit outcome. Once the form is shown, a CountDownTimer polls the counts, and lifecycle hooks
 * stop and restart it. Adapter actions save row indexes in fields before opening a child or
 * companion editor, and onActivityResult applies the returned record at those indexes.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionSession;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.TicketPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointListAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.animator.OvershootItemAnimator;
import com.fenritec.android.ui.component.dialog.EditDeleteDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CompanionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中英街预约信息录入
 */
public class CysAppointmentInfoActivity extends BaseActivity2 implements CompanionView,
        CysAppointListAdapter.OnAppointActionListener, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * Screen that opened this one, kept in a static so showCompanion can also finish it after a
     * successful submission.
     */
    private static Activity sourceActivity;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.view_content)
    public RelativeLayout viewContent;
    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;
    @Bind(R.id.recycler_appoint_list)
    public RecyclerView recyclerAppoint;
    @Bind(R.id.view_progress_wheel)
    public RelativeLayout viewProgressWheel;
    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;
    @Bind(R.id.linear_submit)
    public LinearLayout linearSubmit;

    /**
     * These three values come from the intent extras in setupViews and are reused for every
     * ticket-count request.
     */
    private String appointDate;
    private String timeSlot;
    private String stubPrefix;

    /**
     * Credential types received with the form and handed to the child editor screens.
     */
    private ArrayList<ChildCredTypeVo> credTypes;

    /**
     * These three indexes record which entry a child add or edit started from, because the record
     * only returns later in onActivityResult; they must be set before the editor is launched.
     */
    private int childPosition;
    private int childIndex;
    private int childDetailIndex;

    /**
     * Same role for companion rows: set in the companion handlers and read when the companion
     * editor returns.
     */
    private int companionPosition;
    private int companionIndex;
    private boolean dataLoaded = false;     // whether the appointment form has been loaded
    private boolean submitted = false;      // whether submitted successfully

    private CysAppointListAdapter appointAdapter;
    private TicketPresenter presenter;

    // 每过2秒刷新一次
    private CountDownTimer refreshTimer = new CountDownTimer(10 * 60 * 1000, 2 * 1000) {
        // The countdown lasts 10*60*1000 = 600000 ms with 2000 ms ticks, so one run makes up to
        // 300 count requests; onFinish restarts it, so polling continues until cancel is called.
        @Override
        public void onTick(long millisUntilFinished) {
            // presenter is assigned in setupViews, and the timer is first started from
            // showCompanionForm, so presenter is set by the time a tick runs.
            presenter.loadTicketCount(appointDate, timeSlot);
        }

        @Override
        public void onFinish() {
            CysAppointmentInfoActivity.this.refreshTimer.start();
        }
    };

    /**
     * Records the caller for later finishing; the date goes under the key "data", which setupViews
     * reads back.
     */
    public static void start(Activity activity, String date, String time, String stubPrefix) {
        sourceActivity = activity;
        Intent intent = new Intent(activity, CysAppointmentInfoActivity.class);
        intent.putExtra("data", date);
        intent.putExtra("time", time);
        intent.putExtra("stubPrefix", stubPrefix);
        activity.startActivity(intent);
    }

    @OnClick(R.id.imgv_linkman)
    public void onClickLinkMan() {
        CysLinkManActivity.start(this);
    }

    @OnClick(R.id.linear_submit)
    public void onClickSubmit() {
        // The overlay stays up until a warning, a failed relogin or the success navigation
        // follows.
        viewProgressWheel.setVisibility(View.VISIBLE);
        presenter.submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appointment_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加新的预约儿童成员
        if (requestCode == 2000) {
            // Each request code pairs with an editor launched by a handler below, and the saved
            // index fields tell the adapter which entry the result belongs to; other codes are
            // ignored.
            if (resultCode == RESULT_OK) {
                ChildVo child = data.getParcelableExtra("ChildVo");
                appointAdapter.addChildGroup(childPosition, childIndex, child);
            }
            // 更新已存在的预约儿童成员
        } else if (requestCode == 2001) {
            // 正常更新
            if (resultCode == 2100) {
                // 2100 carries an edited child to write back; 2101 carries no record and toggles
                // that entry through toggleChildGroup, the same call the long-press delete uses.
                ChildVo child = data.getParcelableExtra("ChildVo");
                appointAdapter.updateChild(childPosition, childIndex, childDetailIndex, child);
            } else if (resultCode == 2101) {
                appointAdapter.toggleChildGroup(childPosition, childIndex, childDetailIndex);
            }
            // 添加随行人员
        } else if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                CompanionVo companion = data.getParcelableExtra("CompanionVo");
                // Adding or removing a companion can change whether any passenger exists, so the
                // submit button is re-evaluated.
                appointAdapter.insertCompanion(companionPosition, companion);
                this.updateSubmitButton();
            }
            // 编辑随行人员
        } else if (requestCode == 3001) {
            if (resultCode == 3100) {
                CompanionVo companion = data.getParcelableExtra("CompanionVo");
                appointAdapter.updateCompanion(companionPosition, companionIndex, companion);
            } else if (resultCode == 3101) {
                appointAdapter.removeCompanionRow(companionPosition, companionIndex);
                this.updateSubmitButton();
            }
        } else if (requestCode == 3210) {
            if (resultCode == 3310) {
                // This result is read under the key "companionVo", not "CompanionVo" as above, and
                // is appended through addCompanion with no saved position.
                final CompanionVo companion = (CompanionVo) data.getParcelableExtra("companionVo");
                this.appointAdapter.addCompanion(companion);
                this.updateSubmitButton();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        // The date must be at least 8 characters long, because the adapter label below takes
        // substrings up to index 8.
        this.appointDate = intent.getStringExtra("data");
        this.timeSlot = intent.getStringExtra("time");
        this.stubPrefix = intent.getStringExtra("stubPrefix");

        // The session receives the booking slot before any editing starts; onDestroy clears it
        // again unless the booking was submitted.
        CompanionSession.getInstance().setOwnerInfo(this.appointDate, this.timeSlot, this.stubPrefix);

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setLoadMore(false);
        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh stops polling and fetches the counts once; polling starts again
                // only when onStart or onResume restarts the timer.
                refreshTimer.cancel();
                presenter.loadTicketCount(appointDate, timeSlot);
            }

            @Override
            public void onPullEnable(boolean b) {

            }

            @Override
            public void onPullDistance(int i) {

            }
        });

        // The label joins date characters 4–5 and 6–7 with a dash ("abcdefgh" gives "ef-gh"), then
        // adds a space and the morning string when timeSlot equals "am", or the afternoon string
        // for any other value.
        appointAdapter = new CysAppointListAdapter(getContext(), appointDate.substring(4, 6) + "-" + appointDate.substring(6, 8) +
                " " + ((timeSlot.equals("am")) ? context.getResources().getString(R.string.morning) : context.getResources().getString(R.string.afternoon)), this);
        recyclerAppoint.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAppoint.setAdapter(appointAdapter);
        recyclerAppoint.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1f)));
        recyclerAppoint.getItemAnimator().setAddDuration(300);
        recyclerAppoint.getItemAnimator().setRemoveDuration(300);

        // The presenter is created after the adapter and views exist; refreshTicketCount is the
        // same load that onRetry repeats.
        presenter = new TicketPresenter(this, this);
        presenter.refreshTicketCount(appointDate, timeSlot);

        // Submit starts disabled, and updateSubmitButton enables it once the adapter reports
        // passengers.
        this.linearSubmit.setEnabled(false);
    }

    @Override
    public void showCompanionForm(int adultCount, int seniorCount, ArrayList<ChildCredTypeVo> credTypes, List<CompanionVo> companions) {
        this.credTypes = credTypes;
        dataKnifeView.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);
        this.appointAdapter.initItems(adultCount, seniorCount);
        this.appointAdapter.notifyDataSetChanged();
        // dataLoaded lets onStart and onResume restart polling only after the form exists.
        this.dataLoaded = true;

        // 获取余票数
        refreshTimer.start();
    }

    @Override
    public void showTicketCount(TickeAmcountVo countVo) {
        // Ends any pull-refresh spinner, then redraws the list only when the counts differ from
        // the adapter's, so the 2-second polling does not rebuild the list every time.
        swpRefresh.setRefreshing(false);
        if (this.appointAdapter.countsChanged(countVo)) {
            this.appointAdapter.setCounts(countVo);
            this.appointAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCompanionWarning(String warning) {
        // Hides the overlay shown by onClickSubmit before showing the warning in a one-button
        // dialog.
        this.viewProgressWheel.setVisibility(View.GONE);
        new PromptDialog.Builder(this).setMessage(warning).setButton1(R.string.confirm,
                new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    @Override
    public void showCompanionError(String error) {

    }

    @Override
    public void showCompanionTip(String tip) {
        // Puts the data-knife view into error mode with the tip; its retry reaches onRetry through
        // the listener set in setupViews.
        dataKnifeView.setErrorMode(tip);
    }

    @Override
    public void showCompanionMessage(String msg) {
        swpRefresh.setRefreshing(false);
        ToastUtil.show(this, msg);
    }

    @Override
    public void showCompanions(List<CompanionVo> companions) {
    }

    /**
     * 登录超时后重新登录，成功则重新提交
     */
    @Override
    public void clearCompanion() {
        // The overlay from onClickSubmit stays visible while relogin runs; success resubmits, and
        // failure shows the timeout dialog and hides the overlay.
        LoginManager.getInstance().relogin(new LoginManager.ReloginCallback() {
            @Override
            public void onSuccess() {
                presenter.submit();
            }

            @Override
            public void onFailure() {
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();
                viewProgressWheel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCompanion() {
        // Set first so that onDestroy skips CompanionSession.clearAll when this screen finishes.
        this.submitted = true;
        // The success screen opens with progressWheel as the transition view; one second later
        // this screen closes, and so does the one that started it if start recorded it.
        CysAppointSuccessActivity.startWithTransition(this, this.progressWheel);
        DelayUtil.runDelayed(1000, new DelayUtil.DualCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                finish();
                if (sourceActivity != null) {
                    sourceActivity.finish();
                }
            }
        });
    }

    /**
     * 删除儿童成员
     */
    @Override
    public void onDeleteChildrenTitle(int pos) {
        // The position is saved so the confirm button removes the right group; cancel only
        // dismisses the dialog.
        childPosition = pos;
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_cys_delete_child)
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
                        appointAdapter.removeChildGroup(childPosition);
                    }
                }).show2();
    }

    /**
     * 删除随行成员
     */
    @Override
    public void onDeleteCompanion(int pos, int type) {
        // The companion is removed only after the user confirms, and the submit button is
        // rechecked because the passenger list changed.
        companionPosition = pos;
        companionIndex = type;
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_cys_delete_companion)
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
                        appointAdapter.removeCompanionRow(companionPosition, companionIndex);
                        updateSubmitButton();
                    }
                }).show2();
    }

    /**
     * 添加儿童成员
     */
    @Override
    public void onAddChild(int pos, int type) {
        childPosition = pos;
        childIndex = type;
        // The new child comes back through onActivityResult, where the childPosition and
        // childIndex saved above place it.
        CysAddChildrent2Activity.startForNew(this, this.credTypes);
    }

    @Override
    public void onAddCompanion(int pos) {
        companionPosition = pos;
        CysAddCompanion2Activity.startAddCompanion(this);
    }

    /**
     * 修改儿童成员
     */
    @Override
    public void onEditChild(int pos, int type, int groupIndex, ChildVo childVo) {
        childPosition = pos;
        childIndex = type;
        childDetailIndex = groupIndex;
        // All three indexes are saved before launching, so the update or the toggle result applies
        // to the same entry.
        CysAddChildrent2Activity.startForEdit(this, childIndex, childDetailIndex, childVo, credTypes);
    }

    @Override
    public void onEditCompanion(int pos, int type, CompanionVo companion) {
        companionPosition = pos;
        companionIndex = type;
        // Position and index are saved so the returned update or removal targets the same
        // companion row.
        CysAddCompanion2Activity.startEditCompanion(this, companionIndex, companion);
    }

    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first; the activity closes only when there is
        // nothing to pop.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRetry() {
        presenter.refreshTicketCount(this.appointDate, this.timeSlot);
    }

    /**
     * 儿童成员的长按响应事件
     */
    @Override
    public void onLongClickChild(int pos, int type, int groupIndex, final ChildVo childVo) {
        // Indexes are saved before the dialog opens, so both the edit launch and the delete toggle
        // use this entry.
        childPosition = pos;
        childIndex = type;
        childDetailIndex = groupIndex;
        final EditDeleteDialog editDialog = new EditDeleteDialog(this);
        editDialog.setListener(new EditDeleteDialog.OnEditDeleteListener() {
            @Override
            public void onEdit() {
                CysAddChildrent2Activity.startForEdit(CysAppointmentInfoActivity.this,
                        childIndex, childDetailIndex, childVo, credTypes);
            }

            @Override
            public void onDelete() {
                // Delete here toggles the child entry instead of removing the whole group as
                // onDeleteChildrenTitle does.
                appointAdapter.toggleChildGroup(childPosition, childIndex, childDetailIndex);
            }
        });
        editDialog.show();
    }

    /**
     * 随行成员的长按响应事件
     */
    @Override
    public void onLongClickCompanion(int pos, int type, final CompanionVo companion) {
        // Delete removes the row outright and then rechecks the submit button.
        companionPosition = pos;
        companionIndex = type;
        final EditDeleteDialog editDialog = new EditDeleteDialog(this);
        editDialog.setListener(new EditDeleteDialog.OnEditDeleteListener() {
            @Override
            public void onEdit() {
                CysAddCompanion2Activity.startEditCompanion(CysAppointmentInfoActivity.this, companionIndex, companion);
            }

            @Override
            public void onDelete() {
                appointAdapter.removeCompanionRow(companionPosition, companionIndex);
                updateSubmitButton();
            }
        });
        editDialog.show();
    }

    private void updateSubmitButton() {
        // Submit is enabled exactly when the adapter's hasPassengers returns true.
        if (this.appointAdapter.hasPassengers()) {
            this.linearSubmit.setEnabled(true);
        } else {
            this.linearSubmit.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling resumes only after the form has loaded; until then, showCompanionForm is what
        // first starts the timer.
        if (dataLoaded) {
            this.refreshTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling after a pause that did not stop the screen.
        if (dataLoaded) {
            // Cancelling first makes the restart begin a fresh countdown instead of calling start
            // on a timer that is already running.
            this.refreshTimer.cancel();
            this.refreshTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the screen is paused, so no count requests run while it is not in
        // front.
        this.refreshTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session data is kept after a successful submit and cleared on every other destroy.
        if (!submitted) {
            // 清除预约缓存
            CompanionSession.getInstance().clearAll();
        }
    }
}
