/*
 * Runs a companion selection form for the booking given by the data, time and stubPrefix extras;
 * the screen is opened through start, which also remembers the calling activity. setupContent
 * passes the prefix to the CompanionManager2 singleton, builds a CysAppointListAdapter3 and a
 * TicketCountPresenter, and requests ticket counts. The presenter answers with
 * showCompanionList(adult, child, companions) or with showCompanionListError. Selection state
 * lives in CompanionManager2, and updateConfirmButton checks it after every change. Confirm shows
 * a progress overlay and submits; the no-argument showCompanionList handles success and
 * showCompanionListTip handles a returned message.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.TicketCountPresenter;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointListAdapter3;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.view.CompanionListView;

import java.util.List;

public class CysAppointmentInfo3Activity extends BaseActivity2
        implements CompanionListView, CysAppointListAdapter3.OnCompanionActionListener, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * Assigned by start and closed along with this screen after a successful booking; because it
     * is static, the most recent start call decides which activity it is.
     */
    private static Activity previousActivity;
    /**
     * While false, onDestroy clears CompanionManager2.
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

    private CysAppointListAdapter3 adapter;

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appointment_info3;
    }

    private TicketCountPresenter presenter;
    private String appointmentData;
    private String appointmentTime;
    private String stubPrefix;

    /**
     * ctx must be an Activity, or the cast throws ClassCastException; setupContent reads the
     * extras back under the same three keys.
     */
    public static void start(Context ctx, String data, String time, String stubPrefix) {
        previousActivity = (Activity) ctx;

        Intent i = new Intent(ctx, CysAppointmentInfo3Activity.class);
        i.putExtra("data", data);
        i.putExtra("time", time);
        i.putExtra("stubPrefix", stubPrefix);

        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupContent();
    }

    private void showList() {
        dataKnifeView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.VISIBLE);
        linearAppointComfit.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm is enabled exactly when CompanionManager2 reports a selection.
     */
    private void updateConfirmButton() {
        if (CompanionManager2.getInstance().hasSelected()) {
            linearAppointComfit.setEnabled(true);
        } else {
            linearAppointComfit.setEnabled(false);
        }
    }

    private void setupContent() {
        StatusBarUtils.setTranslucent(this, StatusBarUtils.getStatusBarHeight(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent i = getIntent();
        appointmentData = i.getStringExtra("data");
        appointmentTime = i.getStringExtra("time");
        stubPrefix = i.getStringExtra("stubPrefix");

        // With no prefix, no adapter or presenter is created and nothing is requested.
        if (stubPrefix == null || TextUtils.isEmpty(stubPrefix)) {
            return;
        }

        // The prefix reaches CompanionManager2 before the companion list is stored there.
        CompanionManager2.getInstance().setLastInput(stubPrefix);

        dataKnifeView.setDataKnifeViewListener(this);
        adapter = new CysAppointListAdapter3(this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(adapter);

        presenter = new TicketCountPresenter(this, this);
        // The answer arrives through showCompanionList or through showCompanionListError.
        presenter.loadTicketCount(appointmentData, appointmentTime);
    }

    @Override
    public void showCompanionList(int adultTickets, int childTickets, List<CompanionVo> companions) {
        showList();
        CompanionManager2.getInstance().setCompanionList(companions);
        adapter.setAppointData(appointmentData, appointmentTime, adultTickets, childTickets, companions);
        // The button state is computed after both the manager and the adapter have the new list.
        updateConfirmButton();
    }

    @Override
    public void showCompanionListError(String errMsg) {

        // Only affects the screen while the loading or error view is visible; after showList has
        // hidden it, errors are ignored.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(errMsg);
        }
    }

    @Override
    public void showCompanionListTip(String warnMsg) {

        // Hides the overlay opened by onClickComfirt before showing the message.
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
    public void onAddCompanion() {
        CysAddCompanion3Activity.start(this);
    }

    @OnClick(value = R.id.linear_click_appoint_comfit)
    public void onClickComfirt() {
        // The overlay stays up until showCompanionListTip hides it or the success path closes the
        // screen.
        viewProgressWheel.setVisibility(View.VISIBLE);
        presenter.submit();
    }


    @Override
    public void onMoreCompanions() {

        CysLinkMan3Activity.start(this);
    }

    @Override
    public void onCompanionClick(CompanionVo vo) {
        CysAddCompanion3Activity.startForEdit(this, vo);
    }

    @Override
    public void onCompanionSelected(CompanionVo vo) {

        adapter.addCompanion(false, vo);
        updateConfirmButton();
    }

    @Override
    public void onCompanionDeselected(CompanionVo vo) {
        adapter.removeCompanion(vo);
        updateConfirmButton();
    }

    @Override
    public void onCompanionDelete(CompanionVo vo) {
        new PromptDialog.Builder(this)
                .setMessage("确定删除同行人？")
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        // The companion is removed from CompanionManager2 and the adapter is
                        // rebuilt with reloadAll; the button is then rechecked, since the removed
                        // companion may have been the only selection.
                        dialog.dismiss();

                        CompanionManager2.getInstance().removeSelectedCompanion(vo);

                        adapter.reloadAll();
                        updateConfirmButton();
                    }
                }).show2();
    }

    @Override
    public void showCompanionList() {

        //预约成功后的页面跳转   1秒后关闭当前页面及上一页面

        appointmentSucceeded = true;

        CysAppointSuccessActivity.startWithTransition(this, progressWheel);

        DelayUtil.runDelayed(1000, new DelayUtil.SimpleCallback() {
            @Override
            public void onFinish() {
                finish();
                if (previousActivity != null) {
                    previousActivity.finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For 3000 with RESULT_OK, data must be non-null; the returned companion is added with its
        // addLinkMan flag.
        if (requestCode == 3000) {

            if (resultCode == Activity.RESULT_OK) {
                CompanionVo vo = data.getParcelableExtra("CompanionVo");
                boolean addLinkMan = data.getBooleanExtra("addLinkMan", false);

                adapter.addCompanion(addLinkMan, vo);
                updateConfirmButton();
            }
        } else if (requestCode == 3001) {

            // An edit result reads nothing from data; the adapter is simply rebuilt.
            if (resultCode == Activity.RESULT_OK) {
                adapter.reloadAll();
                updateConfirmButton();
            }
        } else if (requestCode == 3210) {
            adapter.reloadAll();
            updateConfirmButton();
        }
    }

    @Override
    public void onRetry() {
        // Repeats the initial ticket count request.
        presenter.loadTicketCount(appointmentData, appointmentTime);
    }

    @Override
    protected void onPause() {
        // Only delegates to super; this screen has no timer to pause or resume.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清除管理类所持有的数据
        if (!appointmentSucceeded)
            CompanionManager2.getInstance().clearAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen, and super still sees the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // A fragment back stack entry is popped first; only when nothing was popped does back
        // close the screen.
        if (getSupportFragmentManager().popBackStackImmediate()) {
        } else
            super.onBackPressed();
    }

}
