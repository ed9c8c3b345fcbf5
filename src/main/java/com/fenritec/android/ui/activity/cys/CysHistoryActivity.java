/*
 * Shows a paged list of appointment history with pull-to-refresh and push-to-load-more. initView
 * wires the swipe layout's callbacks to the presenter, which answers through the
 * AppointHistoryView methods. A full list replaces the adapter's items and a further page is
 * appended; an empty result or a tip ends loading, and an expired session triggers a fresh login
 * before reloading. The placeholder view is shown until the first list arrives and carries errors
 * until then; after that, errors become toasts. onCreate must run initView before onResume, since
 * onResume reloads the first page through the presenter.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointHistoryPresenter;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointHistoryVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysHistoryAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.AppointHistoryView;

import java.util.List;

public class CysHistoryActivity extends BaseActivity2 implements
        AppointHistoryView, DataKnifeView.OnDataKnifeRetryListener {

    /**
     * Set last in initView; onRefresh, onLoadMore, onRetry, onResume and the re-login path all
     * reach the presenter through this field.
     */
    private AppointHistoryPresenter presenter;
    private CysHistoryAdapter adapter;
    /**
     * Inflated with no parent and handed to the swipe layout as its load-more footer.
     */
    private View footerView;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;
    @Bind(R.id.recycler_appoint_history_list)
    public RecyclerView recyclerHistory;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Plain launch with no extras; the screen fetches its own data in onResume.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CysHistoryActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);
        swpRefresh.setFooterView(footerView);

        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPull(int distance) {}

            @Override
            public void onRefresh() {
                // Pull-down restarts from page one; a successful result arrives in
                // showAppointHistory(List), which stops the spinner.
                presenter.loadFirstPage();
            }

            @Override
            public void onPullEnable(boolean enable) {}
        });

        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {
            @Override
            public void onPull(int distance) {}

            @Override
            public void onLoadMore() {
                // Push-up asks for the following page; the answer comes through
                // appendAppointHistory, showAppointHistory() or showAppointHistoryTip, each of
                // which turns load-more off.
                presenter.loadNextPage();
            }

            @Override
            public void onPullEnable(boolean enable) {}
        });

        adapter = new CysHistoryAdapter(this);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerHistory.setAdapter(adapter);

        // The listeners above read presenter only when they fire, so creating it here is early
        // enough as long as initView finishes before onResume.
        presenter = new AppointHistoryPresenter(this, this);
    }

    @Override
    public void showAppointHistory() {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, R.string.toast_msg_no_more_datas);
    }

    @Override
    public void showAppointHistoryError(String msg) {
        // While the placeholder is still visible, no list has loaded yet, so the error goes into
        // it and its retry leads to onRetry. Once the list is shown, the refresh spinner is
        // stopped and the message is toasted instead.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(msg);
        } else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void showAppointHistory(List<AppointHistoryVo> vos) {
        // Only the first successful load swaps the placeholder for the list; later loads skip
        // this.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
        }
        swpRefresh.setRefreshing(false);
        // Replaces rather than appends, so a pull refresh or a resume shows page one afresh.
        adapter.setItems(vos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearAppointHistory() {
        // Called when the session is no longer valid: it logs in again and, on success, reloads
        // the first page. On failure, both loading indicators are stopped so the list is not left
        // spinning, and a prompt is shown.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                presenter.loadFirstPage();
            }

            @Override
            public void onError() {
                swpRefresh.setRefreshing(false);
                swpRefresh.setLoadMore(false);
                // 提示登录超时
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dlg, int which) {
                                dlg.dismiss();
                            }
                        })
                        .show2();
            }
        });
    }

    @Override
    public void showAppointHistoryTip(String msg) {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, msg);
    }

    @Override
    public void appendAppointHistory(List<AppointHistoryVo> vos) {
        // Ends the load-more state, then adds the page to the end of the current items.
        swpRefresh.setLoadMore(false);
        adapter.addItems(vos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        // Same path as a pull refresh.
        presenter.loadFirstPage();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_history;
    }

    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first; the activity closes only when nothing was
        // popped.
        boolean ret = getSupportFragmentManager().popBackStackImmediate();
        if (ret) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes the screen; the call still falls through to super for the
                // return value.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen refreshes the list. This needs
        // presenter, which onCreate sets through initView.
        presenter.loadFirstPage();
    }
}
