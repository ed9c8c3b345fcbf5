/*
 * Shows a paged list of appointment history records. onCreateView binds the layout, then initViews
 * sets up pull-to-refresh and push-to-load-more, the list adapter and the presenter, and requests
 * the first page. The presenter answers through the AppointHistoryView callbacks, which replace
 * the list, append to it, end paging or report an error. A DataKnifeView placeholder covers the
 * list until the first successful load and takes errors while it is still visible; after that,
 * errors become toasts. clearAppointHistory logs in again and reloads on success.
 */
package com.fenritec.android.ui.fragment.cys;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointHistoryVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointHistoryPresenter;
import com.fenritec.android.ui.adapter.CysHistoryAdapter2;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.fragment.BaseFragment;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.AppointHistoryView;

import java.util.List;

public class CysMyAppointFragment extends BaseFragment implements AppointHistoryView, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;

    private AppointHistoryPresenter presenter;

    private CysHistoryAdapter2 adapter;

    private View footerView;


    /**
     * Dereferences the bound fields, so it must run after ButterKnife.bind. The presenter is
     * created before the first-page request at the end of this method.
     */
    private void initViews() {

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        // The footer is inflated without a parent and handed to the refresh layout as its
        // load-more footer.
        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);

        swpRefresh.setFooterView(footerView);
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }

            @Override
            public void onPullDistanceChanged(int i) {

            }

            @Override
            public void onPullStateChanged(boolean canChildScrollUp) {

            }
        });

        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }

            @Override
            public void onPushDistanceChanged(int i) {

            }

            @Override
            public void onPushStateChanged(boolean canChildScrollUp) {

            }
        });

        adapter = new CysHistoryAdapter2(getContext());

        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerList.setAdapter(adapter);

        presenter = new AppointHistoryPresenter(getContext(), this);

        presenter.loadFirstPage();

    }


    /**
     * Retrying from the placeholder's error state starts again from the first page.
     */
    @Override
    public void onRetry() {
        presenter.loadFirstPage();
    }


    @Override
    protected BasePresenter getPresenter() {
        // Stays null until initViews has run from onCreateView.
        return presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cys_my_appoint, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page each time the fragment resumes, including the first resume
        // after onCreateView's own request.
        presenter.loadFirstPage();


    }


    /**
     * This no-argument variant marks the end of paging: it stops the load-more indicator and shows
     * the no-more-data toast.
     */
    @Override
    public void showAppointHistory() {

        swpRefresh.setLoadMore(false);
        ToastUtil.show(getContext(), R.string.toast_msg_no_more_datas);

    }

    @Override
    public void showAppointHistoryError(String errorMsg) {

        // isShown stays true only while the placeholder still covers the list, so errors before
        // the first load go into it. Later errors stop the refresh spinner and show a toast, and
        // the list stays as it is.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(errorMsg);
        } else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(getContext(), errorMsg);
        }

    }

    @Override
    public void showAppointHistory(List<AppointHistoryVo> appointHistoryVoList) {

        // The first successful load swaps the placeholder for the refresh layout, and later loads
        // skip this block.
        if (dataKnifeView.isShown()) {

            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);

        }

        swpRefresh.setRefreshing(false);

        // A first-page result goes through setItems, while later pages go through addItems in
        // appendAppointHistory.
        adapter.setItems(appointHistoryVoList);

    }

    @Override
    public void clearAppointHistory() {

        // On a successful login the list reloads from page one. On failure both indicators stop
        // and a prompt with a single dismissing button reports the timeout.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                presenter.loadFirstPage();
            }

            @Override
            public void onError() {
                swpRefresh.setRefreshing(false);
                swpRefresh.setLoadMore(false);

                new PromptDialog.Builder(getContext())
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
    public void showAppointHistoryTip(String tips) {

        // As in the end-of-data case, a tip message also ends the load-more state.
        swpRefresh.setLoadMore(false);
        ToastUtil.show(getContext(), tips);
    }

    @Override
    public void appendAppointHistory(List<AppointHistoryVo> appointHistoryVoList) {

        // The load-more indicator is stopped before the new page's rows are appended.
        swpRefresh.setLoadMore(false);
        adapter.addItems(appointHistoryVoList);

    }
}
