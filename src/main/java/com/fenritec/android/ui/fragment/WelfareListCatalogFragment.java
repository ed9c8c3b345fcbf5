/*
 * Shows one category page of welfare records as a swipe-refresh list, with a DataKnifeView
 * placeholder that stands in for the list until records arrive or that shows an error. Loading
 * starts either with a location request through BDLocationUtil, when location permission is
 * granted, or with loadByLocation(null). The presenter then answers through the WelfareView
 * callbacks, which swap the placeholder for the list and replace or append the adapter's items.
 * setTabIndex and setAdapterListener only take effect if called before onCreateView, and methods
 * that use presenter need initViews to have run, since that is where it is created.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.WelfareRecordPresenter;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.adapter.WelfareListAdapter2;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.WelfareView;

import java.util.List;

public class WelfareListCatalogFragment extends BaseFragment implements WelfareView, DataKnifeView.OnDataKnifeRetryListener{
    /**
     * Null until initViews runs. Holds the loaded records that checkAndLoad and loadDelayed refill
     * the adapter from.
     */
    private WelfareRecordPresenter presenter;

    private WelfareListAdapter2 adapter;

    @Bind(R.id.view_dataKnife)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.swp_info)
    public SuperSwipeRefreshLayout swpInfo;

    @Bind(R.id.recycler_info)
    public RecyclerView recyclerInfo;
    private View footerView;
    /**
     * Chooses the branch in initViews: only index 0 attaches adapterListener and starts locating
     * as soon as the view is created.
     */
    private int tabIndex = 0;
    private WelfareListAdapter2.OnIntroduceClickListener adapterListener;


    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welfare_catalog, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        dataKnifeView.setDataKnifeViewListener(this);
        swpInfo.setDefaultCircleProgressColor(getActivity().getResources().getColor(R.color.theme_green));
        // Inflated without a parent and handed to the refresh layout as its load-more footer.
        footerView = LayoutInflater.from(swpInfo.getContext()).inflate(R.layout.common_list_view_foot, null);
        swpInfo.setFooterView(footerView);
        swpInfo.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only restarts a location request. Without location permission
                // the pull starts no load here, and the spinner stays until a callback such as
                // showWelfareError or showWelfare(List, boolean) clears it.
                if(PermissionUtil.checkLocationPermission(getActivity()))
                    BDLocationUtil.startLoaction();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swpInfo.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pushing at the end of the list asks the presenter for the next page.
                // showWelfare(List) and showWelfare() are the callbacks that close the load-more
                // footer.
                presenter.loadNextPage();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        // Created here with this fragment as its view and with the current tabIndex, so
        // setTabIndex must come before onCreateView.
        presenter = new WelfareRecordPresenter(getActivity(), this, tabIndex);

        // Both branches set up the same list; only tab 0 also wires adapterListener and, with
        // permission, starts locating at once.
        if (tabIndex == 0) {
            adapter = new WelfareListAdapter2(getActivity(), false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerInfo.setLayoutManager(layoutManager);
            recyclerInfo.setAdapter(adapter);
            if(adapterListener != null)
                adapter.setIntroduceClickListener(adapterListener);
            if(PermissionUtil.checkLocationPermission(getActivity()))
                BDLocationUtil.startLoaction();
        } else {
            adapter = new WelfareListAdapter2(getActivity(), false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerInfo.setLayoutManager(layoutManager);
            recyclerInfo.setAdapter(adapter);
        }
    }


    @Override
    public void showWelfare() {
        // No-more-data callback: closes the load-more footer and shows a toast instead of adding
        // items.
        swpInfo.setLoadMore(false);
        ToastUtil.show(getContext(), R.string.toast_msg_no_more_datas_welfare);
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Position 0 refills the adapter from the presenter only when hasIntroduceChanged reports a
     * change for isInShenzhen, then jumps to the top. Any other position scrolls down by that many
     * rows, measured from the first visible child. For example, a 180 px row and position 3 scroll
     * 540 px. Nothing happens while no child is laid out yet.
     */
    public void refreshOrScroll(int position, boolean isInShenzhen) {
        // 所有0， 其余根据position跳转到对应的位置
        if(position == 0) {
            if(adapter != null && adapter.hasIntroduceChanged(isInShenzhen)) {
                adapter.setItems(presenter.getRecords(), isInShenzhen);
                adapter.notifyDataSetChanged();
            }
            recyclerInfo.scrollToPosition(position);
        } else {
            if(recyclerInfo.getChildAt(0) == null)
                return;
            int height = recyclerInfo.getChildAt(0).getMeasuredHeight() * position;
            recyclerInfo.scrollBy(0, height);
        }
    }

    /**
     * A null location is allowed and is what every path without location permission passes.
     */
    public void loadByLocation(BDLocation location) {
        presenter.loadRecords(location);
    }

    /**
     * The listener is not stored here. It starts a load with the location last kept by
     * WelfareListFragment.setLocation, which may be null.
     */
    public void setPresenterListener(WelfareRecordPresenter.WelfareListener listener) {
        presenter.loadRecordsWithListener(WelfareListFragment.lastLocation, listener);
    }

    /**
     * Only stored. initViews applies it to the adapter, so it must be set before onCreateView and
     * only matters for tab 0.
     */
    public void setAdapterListener(WelfareListAdapter2.OnIntroduceClickListener listener) {
        adapterListener = listener;
    }

    @Override
    public void showWelfareError(String errorMsg) {
        // While the placeholder is still shown, the message goes to
        // presenter.loadRecordsByCategory and is not displayed. Otherwise both spinners stop and
        // the message is shown as a toast.
        if(dataKnifeView.isShown())
            presenter.loadRecordsByCategory(errorMsg);
        else {
            swpInfo.setRefreshing(false);
            swpInfo.setLoadMore(false);
            ToastUtil.show(getContext(), errorMsg);
        }
    }


    @Override
    public void showWelfare(List<WelfareRecordVo> lstRecords) {
        // Append path for further pages: reveals the list if the placeholder was up, closes the
        // footer and adds records after the existing ones.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setVisibility(View.GONE);
            swpInfo.setVisibility(View.VISIBLE);
        }

        swpInfo.setLoadMore(false);
        adapter.addItems(lstRecords);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWelfareTip(List<WelfareRecordVo> lstRecords, String categoryName) {
        // The records are stored in the presenter first, so later checkAndLoad or loadDelayed
        // calls can refill the adapter from them. The list is then shown with isInShenzhen false.
        presenter.setRecords(lstRecords);
        showWelfare(lstRecords, false);
        ToastUtil.show(getContext(), categoryName);
    }

    // 刷新数据，同时根据开关决定是否显示商圈
    @Override
    public void showWelfare(List<WelfareRecordVo> lstRecords, boolean isInShenzhen) {
        if (dataKnifeView.isShown()) {
            // An empty first result keeps the placeholder in error mode and the list hidden. An
            // empty result once the list is visible simply empties it through refreshItems.
            if (lstRecords.size() < 1) {
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
                return;
            }
            dataKnifeView.setVisibility(View.GONE);
            swpInfo.setVisibility(View.VISIBLE);
        }


        // Replace path: stops the pull spinner and swaps all adapter items for lstRecords.
        swpInfo.setRefreshing(false);
        adapter.refreshItems(lstRecords, isInShenzhen);
        adapter.notifyDataSetChanged();
    }

    // 检视并加载数据
    public void checkAndLoad() {
        // 已经有数据则直接加载商圈开关而不需要定位
        if(dataKnifeView.isShown() && presenter.getRecordCount() > 0) {
            // When the list is already visible and records exist, neither branch runs and nothing
            // changes.
            dataKnifeView.setVisibility(View.GONE);
            swpInfo.setVisibility(View.VISIBLE);
            adapter.refreshItems(presenter.getRecords(), presenter.getInShenzhen());
            adapter.notifyDataSetChanged();
        } else if(presenter.getRecordCount() <= 0) {
            if(PermissionUtil.checkLocationPermission(getActivity()))
                BDLocationUtil.startLoaction();
            else
                loadByLocation(null);
        }
    }


    @Override
    public void showWelfareMessage(String msg) {
        dataKnifeView.setErrorMode(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Makes the same decision as checkAndLoad, but 1000 ms later and only while the placeholder is
     * still shown. new Handler() binds to the calling thread's looper, so this must be called from
     * a looper thread such as the main thread.
     */
    public void loadDelayed() {
        // 延迟1秒后检查并加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the delay; ButterKnife.unbind in onDestroyView
                // then leaves dataKnifeView null.
                if(dataKnifeView != null && dataKnifeView.isShown()) {
                    if (presenter.getRecordCount() > 0) {
                        dataKnifeView.setVisibility(View.GONE);
                        swpInfo.setVisibility(View.VISIBLE);
                        adapter.refreshItems(presenter.getRecords(), presenter.getInShenzhen());
                        adapter.notifyDataSetChanged();
                    } else {
                        if(PermissionUtil.checkLocationPermission(getActivity()))
                            BDLocationUtil.startLoaction();
                        else
                            loadByLocation(null);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRetry() {
        if(PermissionUtil.checkLocationPermission(getActivity()))
            BDLocationUtil.startLoaction();
        else
            loadByLocation(null);
    }

    public List<WelfareRecordVo> getRecords() {
        return presenter.getMoreRecords();
    }

    public void loadWithoutLocation() {
        loadByLocation(null);
    }

    public boolean hasMore() {
        return presenter.getInShenzhen();
    }
}
