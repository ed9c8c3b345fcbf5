/*
 * Shows the details of one appointment in a list and lets the user cancel the whole appointment
 * or, through the list adapter's callback, one person on it. The id comes from the start intent;
 * AppointDetailPresenter loads the detail, and its result arrives in showAppointDetail(detail),
 * which builds the adapter and decides whether cancelling is allowed. Cancelling opens
 * CysAppointCancelWaitActivity with request code 2001, and its results 2002 and 2003 are applied
 * to the adapter in onActivityResult.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.view.AppointDetailView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointDetailPresenter;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointDetail2Adapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.dialog.PromptDialog;

public class CysAppointDetail2Activity extends BaseActivity2 implements
        AppointDetailView, CysAppointDetail2Adapter.OnCancelClickListener, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.recycler_appoint_detail)
    public RecyclerView recyclerDetail;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.linear_click_appoint_cancel)
    public LinearLayout btnCancel;

    private CysAppointDetail2Adapter adapter;

    private AppointDetailPresenter presenter;

    /**
     * Set in initView from the "appointID" extra.
     */
    private long appointId;

    public static void start(Context context, long appointId) {
        Intent intent = new Intent(context, CysAppointDetail2Activity.class);
        intent.putExtra("appointID", appointId);
        context.startActivity(intent);
    }

    @OnClick(R.id.linear_click_appoint_cancel)
    public void onClickCancel() {
        // The button is passed as the shared element, so the cancel dialog's transition starts
        // from it.
        CysAppointCancelWaitActivity.startCancel(this, btnCancel, appointId);
    }

    private void setCancelEnabled(boolean enabled) {
        btnCancel.setEnabled(enabled);
    }

    private void initView() {
        setSupportActionBar(toolbar);

        // 配置ActionBar的显示选项
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dataKnifeView.setDataKnifeViewListener(this);

        // A missing extra reads as 0, which skips creating the presenter and loading below.
        appointId = getIntent().getLongExtra("appointID", 0);
        if (0 != appointId) {
            presenter = new AppointDetailPresenter(this, this);
            presenter.loadDetail(appointId);
        }
    }

    @Override
    public void showAppointDetail() {
        // Logs in again and reloads the detail on success; on failure it only shows a prompt, and
        // the list stays as it was.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                presenter.loadDetail(appointId);
            }

            @Override
            public void onError() {
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out).
                        setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();
            }
        });
    }

    /**
     *
     * 取消某一个人的预约.
     */
    @Override
    public void onCancelClick(View view, long personId, String personName, boolean hasChildren, int position) {
        // Forwards the row's view and person data from the adapter and adds this screen's
        // appointId.
        CysAppointCancelWaitActivity.startCancelForPerson(this, view, appointId, personId, personName, hasChildren, position);
    }

    /**
     *
     * 获取详情成功.
     */
    @Override
    public void showAppointDetail(AppointDetailVo detail) {
        dataKnifeView.setVisibility(View.GONE);
        recyclerDetail.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);

        // Each successful load builds a new adapter, which replaces any previous one.
        adapter = new CysAppointDetail2Adapter(this, detail, this);

        recyclerDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerDetail.setAdapter(adapter);

        // 显示取消按钮的逻辑
        if (103 == detail.getStatus() && ! DateUtils.isExpired(detail.getTravelTime())) {
            // Enabled only when the status equals 103 and DateUtils.isExpired reports the travel
            // time as not expired; any other case leaves the whole-appointment cancel disabled.
            btnCancel.setEnabled(true);
        } else {
            btnCancel.setEnabled(false);
        }
    }

    @Override
    public void showAppointError(String error) {
        // Load errors are shown by DataKnifeView, whose retry comes back through onRetry.
        dataKnifeView.setErrorMode(error);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appoint_detail2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2001 is the request code used by both start methods of the cancel activity;
        // RESULT_CANCELED and any other code leave the list alone.
        if (requestCode == 2001) {
            if (resultCode == 2002) {
                // 整个取消成功
                setCancelEnabled(! adapter.cancelItem(-1));
            } else if (resultCode == 2003) {
                // 取消某一个用户的预约
                int position = data.getIntExtra("position", -1);
                // A missing position reads as -1, the same value the whole-appointment branch
                // passes. When cancelItem returns true the cancel button is disabled; otherwise it
                // is enabled.
                setCancelEnabled(! adapter.cancelItem(position));
            }
        }
    }

    /**
     *
     * 返回时先弹出Fragment回退栈.
     */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when there is nothing to pop, and only then does
        // back close the activity.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRetry() {
        // Switches the status view back to loading before asking for the detail again.
        dataKnifeView.showLoadingState();

        presenter.loadDetail(appointId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView relies on the bound fields, including toolbar, being set by this point.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The status bar setting is read again on each pause and resume and passed to
        // StatusBarUtils.
        StatusBarUtils.onActivityPaused(this, StatusBarUtils.getSetting(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarUtils.onActivityResumed(this, StatusBarUtils.getSetting(this));
    }

}
