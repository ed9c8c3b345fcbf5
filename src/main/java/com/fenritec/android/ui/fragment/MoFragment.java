/*
 * Shows a list of posts with pull-to-refresh and load-more, driven by a DataListPresenter that
 * receives this fragment as its DataListView. It also starts publishing: a user with an access
 * ticket gets the multi-picture picker, and the picker's result opens MoPushActivity with either a
 * camera path or a list of selected images. Results arrive through showDataList and
 * appendDataList, which swap the DataKnifeView placeholder for the list. updateCountsFromIntent
 * writes counts carried by an intent into a single row. Hiding the fragment turns off the host's
 * setMoPhoneVisible control.
 */
package com.fenritec.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.moment.DataListPresenter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoPushActivity;
import com.fenritec.android.ui.activity.mo.MultiPicturePicker;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.adapter.MoAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.DataListView;

import java.util.ArrayList;
import java.util.List;

public class MoFragment extends BaseFragment implements DataListView, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_mo_list)
    public RecyclerView recyclerView;

    private View footerView;

    private DataListPresenter moPresenter;

    private MoAdapter moAdapter;

    private void initViews(LayoutInflater inflater) {

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getActivity().getResources().getColor(R.color.colorPrimary));

        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);

        swpRefresh.setFooterView(footerView);

        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                moPresenter.reload();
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
                // Load-more passes the publish time of the last loaded post, so paging here is
                // keyed on time, not on item ID.
                moPresenter.loadMore(moAdapter.getLastPublishTime());
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean isPullDown) {

            }
        });
        moPresenter = new DataListPresenter(getContext(), this);

        moAdapter = new MoAdapter(getActivity(), getContext(), true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(moAdapter);

        // The first load uses refresh, which is also what retry and refresh() use. Pull-to-refresh
        // uses reload instead.
        moPresenter.refresh();
    }

    private void openPicker() {
        // onActivityResult matches request code 2002 to read the picker's result.
        startActivityForResult(MultiPicturePicker.createIntent(getContext()), 2002);
    }

    @Override
    public void showDataList() {

        ToastUtil.show(getContext(), R.string.toast_msg_no_more_datas);
    }

    public void updateCountsFromIntent(Intent intent) {

        // A position of -1 is the default when the intent has none, and nothing is updated then. A
        // missing count defaults to 0, so an intent carrying only position 3 sets all three of row
        // 3's counts to 0.
        int index = intent.getIntExtra("position", -1);

        if (-1 != index) {

            long reads = intent.getLongExtra("readCount", 0);
            long favours = intent.getLongExtra("favourCount", 0);
            long comments = intent.getLongExtra("commentCount", 0);

            moAdapter.updateItemCounts(index, reads, favours, comments);
        }
    }

    @Override
    public void showDataError(String error) {
        dataKnifeView.setErrorMode(error);
    }

    @Override
    public void showDataList(List<MoData> datas) {

        dataKnifeView.setVisibility(View.GONE);

        moAdapter.updateList(datas, true);

        moAdapter.notifyDataSetChanged();

        swpRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDataList(List<MoData> datas, String msg) {

        showDataList(datas);

        ToastUtil.show(getContext(), msg);
    }

    public void refresh() {

        // With rows present and the list visible, the list refreshes in place. Otherwise the list
        // is hidden and the placeholder shown before the reload starts.
        if (moAdapter.getMoList().size() > 0 && swpRefresh.isShown()) {
            moPresenter.refresh();
        } else {

            swpRefresh.setVisibility(View.GONE);
            dataKnifeView.setVisibility(View.VISIBLE);
            moPresenter.refresh();
        }
    }

    @Override
    public void appendDataList(List<MoData> datas) {

        // false here marks an append to the list, while showDataList passes true for a full load.
        moAdapter.updateList(datas, false);

        moAdapter.notifyDataSetChanged();
    }

    public void onPublishClick() {

        // Users without an access ticket are sent to login with request code 1004. The picker
        // opens only when a ticket exists.
        if (!UserPrefs.getInstance().hasAccessTicket()) {
            LoginActivity.startForResult(getActivity(), 1004);
        } else {
            openPicker();
        }
    }

    @Override
    public void onRetry() {
        moPresenter.refresh();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

        hideLoading();

        if (dataKnifeView.isShown()) {
            // While the placeholder is shown, the message is passed to moPresenter.search instead
            // of being shown as a toast.
            moPresenter.search(msg);
        } else {
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void hideLoading() {

        swpRefresh.setRefreshing(false);

        swpRefresh.setLoadMore(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return moPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 2002: picture picker, answered with a camera shot (2000) or a list of selected images (2001)
        if (requestCode == 2002 && resultCode == 2000) {

            String cameraPath = data.getStringExtra("cameraPath");

            MoPushActivity.startFromCamera(getContext(), cameraPath);

        } else if (requestCode == 2002 && resultCode == 2001) {

            ArrayList<String> selects = data.getStringArrayListExtra("imgList");

            MoPushActivity.startFromList(getContext(), selects);

        } else if (requestCode == 2201 && resultCode == 2202) {
            // Request 2201 answered with 2202 refreshes the list. Any other pair of codes is
            // ignored.
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_mo, container, false);
        ButterKnife.bind(this, root);
        initViews(inflater);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host's MoPhone control stays visible only while this fragment is shown.
        if (hidden) {
            ((MainActivity) getActivity()).setMoPhoneVisible(false);
        } else {
            ((MainActivity) getActivity()).setMoPhoneVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
