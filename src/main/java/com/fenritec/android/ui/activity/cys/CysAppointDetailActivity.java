/*
 * Shows one appointment, identified by an id taken from the launching intent, and lets the user
 * cancel the whole appointment or single people on it. onCreate reads the id and, when it is
 * non-zero, creates AppointDetailPresenter and asks it to load. The presenter answers through
 * showAppointDetail(data), which fills the RecyclerView and sets up the cancel row, or through
 * showAppointError, which puts DataKnifeView into error mode; that view's retry reloads the same
 * id. Both kinds of cancellation open CysAppointCancelWaitActivity, and results that come back
 * with request code 2001 are passed to the adapter in onActivityResult.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointDetailPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointDetailAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.view.AppointDetailView;

public class CysAppointDetailActivity extends BaseActivity2 implements AppointDetailView, CysAppointDetailAdapter.CancelListener, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * Created only when the intent carries a non-zero id, so it stays null otherwise.
     */
    private AppointDetailPresenter presenter;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.recycler_appoint_detail)
    public RecyclerView recyclerDetail;
    @Bind(R.id.linear_cancle_appoint)
    public LinearLayout linearCancelAppoint;
    @Bind(R.id.text_cancel)
    public TextView textCancel;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    /**
     * Zero means the intent had no id, and in that case nothing is loaded.
     */
    private long appointId;
    private CysAppointDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appoint_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Stores the id under "appointID", the same key that initToolbarAndData reads back.
     */
    public static void start(Context context, long appointId) {
        Intent intent = new Intent(context, CysAppointDetailActivity.class);
        intent.putExtra("appointID", appointId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarAndData();

    }

    /**
     * Called from onCreate after super.onCreate, so toolbar and dataKnifeView are expected to be
     * bound here. Only the up arrow is shown on the action bar, with no title.
     */
    private void initToolbarAndData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataKnifeView.setDataKnifeViewListener(this);
        // The default of 0 covers a missing extra and skips the presenter and the load.
        appointId = getIntent().getLongExtra("appointID", 0);
        if (0 != appointId) {
            presenter = new AppointDetailPresenter(this, this);
            presenter.loadDetail(appointId);
        }
    }

    /**
     * This overload takes no data. It runs login again through LoginManager and reloads the same
     * appointment id on success. On failure it shows a time-out prompt whose only button dismisses
     * it.
     */
    @Override
    public void showAppointDetail() {
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                presenter.loadDetail(appointId);
            }

            @Override
            public void onError() {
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
     * Cancels one person. The row position is forwarded so that the result can tell the adapter
     * which tourist was removed.
     */
    @Override
    public void onCancel(View view, long employeeId, String name, boolean isTicket, int position) {
        CysAppointCancelWaitActivity.startCancelForPerson(this, view, appointId, employeeId, name, isTicket, position);
    }

    /**
     * Hides the error/loading view and shows the list. A new adapter is built on every call, so a
     * reload replaces the list instead of adding to it.
     */
    @Override
    public void showAppointDetail(AppointDetailVo data) {
        dataKnifeView.setVisibility(View.GONE);
        recyclerDetail.setVisibility(View.VISIBLE);
        // Status 401 hides the cancel row whatever the travel date. Any other status shows the
        // row: it is disabled with the "today" text when the travel time falls on today, and
        // enabled with the normal cancel text otherwise.
        if (data.getStatus() == 401) {
            linearCancelAppoint.setVisibility(View.GONE);
        } else {
            if (DateUtils.isToday(data.getTravelTime())) {
                linearCancelAppoint.setVisibility(View.VISIBLE);
                textCancel.setText(R.string.cys_appointment_cancel_today);
                linearCancelAppoint.setEnabled(false);
            } else {
                linearCancelAppoint.setVisibility(View.VISIBLE);
                textCancel.setText(R.string.chungying_appoint_cancel);
                linearCancelAppoint.setEnabled(true);
            }
        }
        adapter = new CysAppointDetailAdapter(this, data, this);
        recyclerDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerDetail.setAdapter(adapter);
    }

    @Override
    public void showAppointError(String message) {
        dataKnifeView.setErrorMode(message);
    }

    /**
     * Switches DataKnifeView back to loading before asking the presenter for the same id again.
     */
    @Override
    public void onRetry() {
        dataKnifeView.showLoadingState();
        presenter.loadDetail(appointId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 is handled. Result 2002 passes -1 to the adapter. Result 2003
        // passes the returned "position" extra, which also falls back to -1 when it is absent.
        if (requestCode == 2001) {
            if (resultCode == 2002) {
                hideCancelIfAllowed(-1);
            } else if (resultCode == 2003) {
                hideCancelIfAllowed(data.getIntExtra("position", -1));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack first; the activity closes only when the stack is already
        // empty.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.linear_cancle_appoint)
    public void onClickCancelAppoint() {
        // The cancel row is passed as the view that the cancel screen is opened from.
        CysAppointCancelWaitActivity.startCancel(this, linearCancelAppoint, appointId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still handed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The adapter decides whether the cancellation at this position, or -1, leaves nothing to
     * cancel. The whole-appointment cancel row is hidden only when it returns true.
     */
    private void hideCancelIfAllowed(int position) {
        if (adapter.cancelTourist(position))
            linearCancelAppoint.setVisibility(View.GONE);
    }
}
