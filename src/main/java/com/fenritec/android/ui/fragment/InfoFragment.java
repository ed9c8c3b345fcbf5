/*
 * Shows a paged list of information items with pull-to-refresh and push-to-load-more. It is backed
 * by an InformationPresenter that receives this fragment as its InformationView. initViews wires
 * the refresh layout, creates the presenter and adapter, and starts with loadDetail. Results come
 * back through showInformation, appendInformation and the error and toast callbacks, which switch
 * between the DataKnifeView placeholder and the list. Tapping an item opens its page in
 * WebUrlActivity.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.InformationPresenter;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.adapter.InfoAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.InformationView;

import java.util.List;

public class InfoFragment extends BaseFragment implements InformationView, DataKnifeView.OnDataKnifeRetryListener{

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerView;

    private View footerView;

    private InformationPresenter infoPresenter;

    private InfoAdapter infoAdapter;

    /**
     * One listener serves every row. The tapped row's adapter position comes from the
     * RecyclerView, and the click is logged before the page opens at PathConfig.baseUrl joined
     * with that item's title URL.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            StatEvents.logNewsClick(getContext());

            WebUrlActivity.startWithUrl(
                    getContext(),
                    getContext().getString(R.string.find_title),
                    PathConfig.baseUrl + infoAdapter.getItem(
                            recyclerView.getChildAdapterPosition(v)
                    ).getTitleurl()
            );
        }
    };

    private void initViews(LayoutInflater inflater) {

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getActivity().getResources().getColor(R.color.colorPrimary));

        footerView = LayoutInflater.from(swpRefresh.getContext())
                .inflate(R.layout.common_list_view_foot, null);

        swpRefresh.setFooterView(footerView);

        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                infoPresenter.refresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean isPullDown) {

            }
        });
        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load-more passes the adapter's last item ID, so the presenter's next request
                // continues from the last loaded item.
                infoPresenter.loadList(infoAdapter.getLastItemId());
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean isPullDown) {

            }
        });
        // The listeners above read infoPresenter and infoAdapter when they fire, not when they are
        // registered, so creating both here still works.
        infoPresenter = new InformationPresenter(getContext(), this);

        infoAdapter = new InfoAdapter(getContext(), itemClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(infoAdapter);

        infoPresenter.loadDetail();
    }

    @Override
    public void showInformation() {

        // This form carries no data. It stops both indicators and tells the user there is no more
        // data.
        hideLoading();

        ToastUtil.show(getContext(), R.string.toast_msg_no_more_datas);
    }

    @Override
    public void showInformationError(String error) {

        dataKnifeView.setErrorMode(error);
    }

    @Override
    public void showInformation(List<InformationData> datas) {

        // A full load hides the placeholder, passes true to updateList and shows the refresh
        // layout. appendInformation passes false and leaves visibility alone.
        dataKnifeView.setVisibility(View.GONE);

        infoAdapter.updateList(datas, true);

        infoAdapter.notifyDataSetChanged();

        swpRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInformationTip(List<InformationData> datas, String msg) {

        showInformation(datas);

        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void appendInformation(List<InformationData> datas) {

        hideLoading();

        infoAdapter.updateList(datas, false);

        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        infoPresenter.loadDetail();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

        hideLoading();

        // While the placeholder is visible, the message goes to loadInformation instead of being
        // shown as a toast.
        if (dataKnifeView.isShown()) {
            infoPresenter.loadInformation(msg);
        } else {
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void hideLoading() {

        // Clears both the pull and the push indicator, since either may be active when a result
        // arrives.
        swpRefresh.setRefreshing(false);

        swpRefresh.setLoadMore(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return infoPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, root);
        initViews(inflater);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
