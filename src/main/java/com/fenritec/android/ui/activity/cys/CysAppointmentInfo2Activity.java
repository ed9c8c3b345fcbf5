/*
 * Runs a booking form where the user picks companions and children for the booking given by the
 * data, time and stubPrefix extras. setupContent hands the stub prefix to the CompanionManager
 * singleton, builds a TicketPresenter and a CysAppointListAdapter2, and asks for ticket counts.
 * The presenter answers through showCompanionForm, which fills the list, stores companions and
 * child credential types in CompanionManager, and starts a refresh timer. Adapter callbacks open
 * add or edit screens, or open confirm dialogs, and store list positions in fields that
 * onActivityResult later reads to place the returned CompanionVo or ChildVo. Confirm shows a
 * progress overlay and submits; the presenter then calls showCompanion, showCompanionWarning or
 * clearCompanion.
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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.TicketPresenter;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointListAdapter2;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.view.CompanionView;

import java.util.ArrayList;
import java.util.List;

public class CysAppointmentInfo2Activity extends BaseActivity2
        implements CompanionView, CysAppointListAdapter2.AppointListener, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * When not null, it is closed together with this screen after a successful booking.
     */
    private static Activity previousActivity;
    /**
     * Set to true by showCompanionForm and set back to false by showCompanionError; onResume
     * restarts the refresh timer only while it is true.
     */
    private boolean dataLoaded = false;
    /**
     * Set by showCompanion before the screen closes; onDestroy clears CompanionManager only while
     * this is still false.
     */
    private boolean appointmentSucceeded = false;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.recycler_appoint_list)
    public RecyclerView recyclerList;
    @Bind(R.id.linear_click_appoint_comfit)
    public LinearLayout linearAppointComfit;
    @Bind(R.id.view_progress_wheel)
    public RelativeLayout viewProgressWheel;
    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    private CysAppointListAdapter2 adapter;

    private TicketPresenter presenter;
    private String appointmentData;
    private String appointmentTime;
    /**
     * selectedIndex and selectedSubIndex are written by addChildAt, selectedIndex also by
     * removeChild and onChildUpdated; each result or dialog callback reads whatever the latest of
     * these calls stored.
     */
    private int selectedIndex;
    private int selectedSubIndex;
    /**
     * childGroup and childPosition hold the slot of the child being edited, so the 2001 result can
     * be written back to the same place.
     */
    private int childGroup;
    private int childPosition;
    private String stubPrefix;  // 存根的前缀

    private List<CompanionVo> companions; //保存  同行人列表
    //保存已经收集好的  证件类型数据
    private ArrayList<ChildCredTypeVo> credTypes;
    /**
     * Shared by removeCompanionAt and editCompanion, so they always hold the positions from
     * whichever of the two ran last.
     */
    private int companionIndex, companionSubIndex;

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appointment_info2;
    }

    // 每2秒刷新一次票数，计时结束后重新开始
    private CountDownTimer refreshTimer = new CountDownTimer(10 * 60 * 1000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {
            presenter.loadTicketCount(appointmentData, appointmentTime);
        }

        @Override
        public void onFinish() {
            refreshTimer.start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupContent();
    }

    /**
     * Swaps the loading or error view for the list and the confirm row; once this runs,
     * dataKnifeView is no longer shown, which showCompanionError depends on.
     */
    private void showList() {
        dataKnifeView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.VISIBLE);
        linearAppointComfit.setVisibility(View.VISIBLE);
    }

    private void setupContent() {
        StatusBarUtils.setTranslucent(this,StatusBarUtils.getStatusBarHeight(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //进入页面的数据参数 使用Intent 传递过来
        Intent i = getIntent();
        appointmentData = i.getStringExtra("data");
        appointmentTime = i.getStringExtra("time");
        stubPrefix = i.getStringExtra("stubPrefix");

        // Without a stub prefix the method stops before the presenter and adapter are created, so
        // the screen keeps its initial views and nothing is loaded.
        if (stubPrefix == null || TextUtils.isEmpty(stubPrefix)) {
            return;
        }
        // The prefix is handed to the CompanionManager singleton before any companion data is
        // stored there.
        CompanionManager.getInstance().setAppointmentKey(stubPrefix);

        dataKnifeView.setDataKnifeViewListener(this);
        presenter = new TicketPresenter(this, this);
        adapter = new CysAppointListAdapter2(this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(adapter);
        // The result arrives through showCompanionForm, or through showCompanionError on
        // failure.
        presenter.refreshTicketCount(appointmentData, appointmentTime);
    }

    @OnClick(R.id.linear_click_appoint_comfit)
    public void onClickComfirt() {
        // The overlay stays up until showCompanionWarning or a failed re-login hides it, or the
        // success path closes the screen.
        viewProgressWheel.setVisibility(View.VISIBLE);
        presenter.submit();
    }

    @Override
    public void showCompanion() {
        //预约成功后的页面跳转   1秒后关闭当前页面及上一页面

        appointmentSucceeded = true;

        CysAppointSuccessActivity.startWithTransition(this, progressWheel);

        DelayUtil.runDelayed(1000, new DelayUtil.DualCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                finish();
                if (previousActivity != null) {
                    previousActivity.finish();
                }
            }
        });
    }

    @Override
    public void showTicketCount(TickeAmcountVo tickeAmcountVo) {

    }

    @Override
    public void showCompanions(List<CompanionVo> list) {

    }

    @Override
    public void selectCompanion(CompanionVo companionVo) {
        // Every change to the selection is followed by updateConfirmButton, so the button state
        // tracks the list.
        adapter.addCompanion(false, companionVo);
        updateConfirmButton();
    }

    @Override
    public void deselectCompanion(CompanionVo vo) {
        adapter.removeCompanion(vo);

        updateConfirmButton();
    }

    /**
     * Confirm is enabled only while adapter.hasMinimumItems() is true, and this is re-evaluated
     * after each add, remove, delete or returned result.
     */
    private void updateConfirmButton() {
        if (adapter.hasMinimumItems()) {
            linearAppointComfit.setEnabled(true);
        } else {
            linearAppointComfit.setEnabled(false);
        }
    }

    @Override
    public void showCompanionForm(int adultTickets, int childTickets,
                                  ArrayList<ChildCredTypeVo> childTypes, List<CompanionVo> companionVoList) {

        showList();

        // credTypes is kept so it can be passed to CysAddChildrentActivity on both the add and the
        // edit path.
        credTypes = childTypes;
        companions = companionVoList;

        // The 3210 result branch reads the companion list back from CompanionManager rather than
        // from the local field.
        CompanionManager.getInstance().setCompanions(companionVoList);
        CompanionManager.getInstance().setChildCredTypes(childTypes);
        adapter.setAppointment(appointmentData, appointmentTime, adultTickets, childTickets, companions);

        updateConfirmButton();

        // The flag is set before the timer starts, so a later onResume resumes polling and
        // showCompanionError can turn it off.
        dataLoaded = true;
        refreshTimer.start();

    }

    @Override
    public void addCompanion() {
        CysAddCompanionActivity.launchNew(this);
    }

    @Override
    public void removeCompanionAt(int parent, int child) {

        // The confirm callback runs later, so the positions are read from these fields when it
        // fires; an editCompanion call in between would change which entry gets deleted.
        companionIndex = parent;
        companionSubIndex = child;

        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_companion)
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
                        adapter.deleteCompanion(companionIndex, companionSubIndex);
                        // A deletion can drop the list below its minimum, so the button state is
                        // recomputed.
                        updateConfirmButton();
                    }
                }).show2();

    }

    @Override
    public void addChildAt(int parent, int child) {
        selectedIndex = parent;
        selectedSubIndex = child;

        // The stored positions are consumed by the 2000 branch of onActivityResult.
        CysAddChildrentActivity.startNew(this, credTypes);
    }

    @Override
    public void removeChild(int position) {
        // On confirm, adapter.toggleChildren receives this stored position; cancel only dismisses
        // the dialog.
        selectedIndex = position;

        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_child)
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
                        adapter.toggleChildren(selectedIndex);
                    }
                })
                .show2();
    }

    @Override
    public void showCompanionError(String errMsg) {
        // Errors change the screen only while the loading or error view is visible. After showList
        // has hidden it, later errors leave the list, dataLoaded and the timer as they are.
        if (dataKnifeView.isShown()) {
            dataLoaded = false;
            refreshTimer.cancel();
            dataKnifeView.setErrorMode(errMsg);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the initial request; a success again arrives through showCompanionForm.
        presenter.refreshTicketCount(appointmentData, appointmentTime);
    }

    @Override
    public void onChildUpdated(int parentPosition, int idx, int position, ChildVo vo) {
        selectedIndex = parentPosition;
        childGroup = idx;
        childPosition = position;
        // Only childGroup and childPosition go to the edit screen; selectedIndex is kept locally
        // for the 2001 branch.
        CysAddChildrentActivity.startEdit(this, childGroup, childPosition, vo, credTypes);
    }

    @Override
    public void editCompanion(int parent, int child, CompanionVo vo) {
        companionIndex = parent;
        companionSubIndex = child;
        // Only the sub index goes to the edit screen; the full pair is used when the 3100 result
        // comes back.
        CysAddCompanionActivity.launchEdit(this, companionSubIndex, vo);
    }

    @Override
    public void showCompanionMessage(String message) {

    }

    @Override
    public void showCompanionWarning(String warnMsg) {
        // Hides the overlay shown by onClickComfirt, because the submission has ended without the
        // success path, then shows the message in a one-button dialog.
        viewProgressWheel.setVisibility(View.GONE);
        new PromptDialog.Builder(this)
                .setMessage(warnMsg)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    @Override
    public void onOverflow() {
        CysLinkMan2Activity.start(this);
    }

    @Override
    public void showCompanionTip(String s) {

    }

    @Override
    public void clearCompanion() {
        // 重新登录后再次提交预约
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                presenter.submit();
            }

            @Override
            public void onError() {
                viewProgressWheel.setVisibility(View.GONE);
                new PromptDialog.Builder(CysAppointmentInfo2Activity.this.context)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only on its expected result code, so any other code, including a
        // cancel, changes nothing. Edits use the custom codes 3100 and 2100 instead of RESULT_OK.
        // When the code matches, data must be non-null. Example: editCompanion(1, 2, vo) followed
        // by result 3100 calls updateCompanion(1, 2, returned vo).
        if (requestCode == 3000) { //新建同行人 更新选择并刷新列表

            if (resultCode == Activity.RESULT_OK) {
                CompanionVo vo = data.getParcelableExtra("CompanionVo");
                boolean addLinkMan = data.getBooleanExtra("addLinkMan", false);

                // The addLinkMan flag from the result is passed through, whereas selectCompanion
                // always passes false.
                adapter.addCompanion(addLinkMan, vo);
                updateConfirmButton();

                return;
            }
        } else if (requestCode == 3001) { //编辑同行人  更新数据

            if (resultCode == 3100) {
                CompanionVo vo = data.getParcelableExtra("CompanionVo");
                adapter.updateCompanion(companionIndex, companionSubIndex, vo);

                return;
            }
        } else if (requestCode == 2000) { //新建儿童

            if (resultCode == Activity.RESULT_OK) {
                ChildVo vo = data.getParcelableExtra("ChildVo");
                // Uses the positions addChildAt stored before it launched the child screen.
                adapter.addChild(selectedIndex, selectedSubIndex, vo);

                return;
            }
        } else if (requestCode == 2001) {  //编辑儿童

            if (resultCode == 2100) {

                ChildVo vo = data.getParcelableExtra("ChildVo");
                adapter.updateChild(selectedIndex, childGroup, childPosition, vo);

                return;
            }
        } else if (requestCode == 3210) //同行人列表管理  需要更新联系人列表
        {
            if (resultCode == Activity.RESULT_OK)
                adapter.syncSelection(CompanionManager.getInstance().getCompanions());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Polling stops while the screen is hidden; onResume starts a fresh 600,000 ms cycle, and
        // only if data has loaded.
        refreshTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (dataLoaded) {
            refreshTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A booking that ended in success keeps CompanionManager's data; every other exit clears
        // it.
        if (!appointmentSucceeded)
            CompanionManager.getInstance().clearAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen, but the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // A fragment on the back stack is popped first; only when nothing was popped does the
        // default back handling run.
        if (getSupportFragmentManager().popBackStackImmediate()) {
        } else
            super.onBackPressed();
    }

}
