/*
 * Shows a list of nearby bicycles under a location search box, with a DataKnifeView status area
 * for empty and error states. It fetches nothing itself: pull-to-refresh, retry and a chosen
 * search location are forwarded to the ListHost activity. The activity pushes results back through
 * setBicycles or setBicyclesWithRefresh and failures through showError or showFetchError. When a
 * result arrives, a non-empty list hides the status view and shows the list, and an empty one puts
 * the status view into error mode. No presenter is used, so getPresenter returns null.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.ui.adapter.BicycleListAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.search.SearchLocationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车列表碎片
 */
public class BicycleListFragment extends BaseFragment
        implements DataKnifeView.OnDataKnifeRetryListener, SearchLocationView.SearchLocationListener {

    // PROPS

    private BicycleListAdapter adapter;
    private List<BicycleVo> bicycles = new ArrayList<>();

    @Bind(R.id.search_view)
    public SearchLocationView searchView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerBicycle;

    @Bind(R.id.recycler_search_result)
    public RecyclerView recyclerSearch;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.relative_list)
    public RelativeLayout relativeList;

    /**
     * Set in onAttach only when the context implements ListHost; every forwarding call below
     * checks it for null, so those events are dropped without a host.
     */
    private ListHost host;


    public BicycleListFragment() {
        // Required empty public constructor
    }

    // INTERFACE
    public interface ListHost {

        void requestNearby(double lat, double lon);

        BDLocation getCurrentLocation();

        void refreshList();

        void loadMoreList();
    }

    // LIFECYCLE METHODS

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListHost) {
            host = (ListHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bicycle_list2, container, false);

        // View injection with Butterknife
        ButterKnife.bind(this, view);

        // Init views
        initViews(inflater);


        return view;
    }

    /**
     * Checks isDataViewNormal, where setBicyclesWithRefresh checks isShown. An empty list in that
     * state sets the no-data error and returns before the adapter is updated; for example, size 0
     * leaves the old rows in place. This method never stops the refresh spinner.
     */
    public void setBicycles(String totalCount, boolean isFromRefresh, boolean isLast, List<BicycleVo> bicycles){
        this.bicycles = bicycles;
        if(dataKnifeView.isDataViewNormal()){
            if(bicycles.size() <= 0){
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
                return;
            }else{
                dataKnifeView.setVisibility(View.GONE);
                relativeList.setVisibility(View.VISIBLE);
            }
        }

        adapter.updateData(totalCount, isFromRefresh, isLast, bicycles);
        adapter.notifyDataSetChanged();
    }

    /**
     * While the status view is visible, the error is shown there; otherwise the spinner stops and
     * the message appears as a toast over the list.
     */
    public void showError(String errorMsg){
        if(dataKnifeView.isShown()){
            dataKnifeView.setErrorMode(errorMsg);
        }else{
            swpRefresh.setRefreshing(false);
            ToastUtil.show(getContext(), errorMsg);
        }
    }

    /**
     * Same routing as showError: the status view if it is visible, otherwise stop the spinner and
     * show a toast.
     */
    public void showFetchError(String msg){
        if(dataKnifeView.isShown()){
            dataKnifeView.setErrorMode(msg);
        }else{
            swpRefresh.setRefreshing(false);
            ToastUtil.show(getContext(), msg);
        }
    }

    public String getSearchText(){
        return searchView.getSearchText();
    }

    public void setSearchText(String locationName){
        searchView.setTextNoResponse(locationName);
    }

    /**
     * Unlike setBicycles, this stops the refresh spinner, and it stores the list only after the
     * empty check passes.
     */
    public void setBicyclesWithRefresh(List<BicycleVo> data, String totalCount, boolean isFromRefresh, boolean isLast){
        if(dataKnifeView.isShown()){
            if(data.size() <= 0){
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
                return;
            }else{
                dataKnifeView.setVisibility(View.GONE);
                relativeList.setVisibility(View.VISIBLE);
            }
        }

        this.bicycles = data;
        swpRefresh.setRefreshing(false);
        adapter.updateData(totalCount, isFromRefresh, isLast, data);
        adapter.notifyDataSetChanged();
    }

    public void stopRefresh(){
        swpRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // View unbinding
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending search is cancelled whenever the fragment pauses.
        searchView.cancelSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // METHODS

    /**
     * 初始化View
     */
    private void initViews(LayoutInflater inflater) {

        // 数据状态view的监听
        dataKnifeView.setDataKnifeViewListener(this);

        // Search results are shown in recyclerSearch, and this fragment receives them through the
        // SearchLocationListener methods.
        searchView.attach(recyclerSearch, this);

        // 设置刷新效果颜色等
        swpRefresh.setDefaultCircleProgressColor(getActivity().getResources().getColor(R.color.colorPrimary));
        // A pull gesture asks the host for a full refresh; the progress callbacks are unused.
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (host != null) host.refreshList();
            }

            @Override
            public void onPullProgress(int fraction) {

            }

            @Override
            public void onPullActive(boolean activeOrNot) {

            }
        });

        // 设置RecyclerView内容
        adapter = new BicycleListAdapter(getContext());
        // The adapter is created and attached last; setBicycles and the related methods use it, so
        // they may only run after onCreateView.
        recyclerBicycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBicycle.setAdapter(adapter);
    }

    // OVERRIDES

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public BDLocation getLocation(){
        // The search view gets its current location from the host, or null when no host is
        // attached.
        return host == null ? null : host.getCurrentLocation();
    }

    @Override
    public void onDataKnifeReady() {

    }

    @Override
    public void onDataKnifeClick() {

    }

    @Override
    public void onRetry() {
        // Retry from the status view asks the host for more data, not a full refresh.
        if (host != null) host.loadMoreList();
    }

    @Override
    public void onPullRefresh() {
        // Refreshes requested by the search view take the same path as the pull gesture.
        if (host != null) host.refreshList();
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // 搜索到后，收起搜索结果
        recyclerSearch.setVisibility(View.GONE);

        // The search results are hidden first; the chosen location's coordinates go to the host
        // only if one is attached.
        if (host != null) {
            double lat = result.getLatitude();
            double lon = result.getLongitude();
            host.requestNearby(lat, lon);
        }
    }
}
