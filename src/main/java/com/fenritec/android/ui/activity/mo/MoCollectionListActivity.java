/*
 * Shows the favours list for one id passed to start. init sets up the action bar, a swipe
 * container whose pull and push gestures call the presenter's refresh and loadMore, and a
 * RecyclerView with its adapter. The presenter reports back through the FavoursListView methods
 * here. DataKnifeView covers the list until the first non-empty result: while it shows, errors and
 * empty results go to it. After that, they only stop the spinners and show a toast.
 */
package com.fenritec.android.ui.activity.mo;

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
import com.fenritec.android.view.FavoursListView;
import com.fenritec.android.presenter.moment.CollectionListPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.vo.mo.MoFavours;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.MoCollectionListAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

import java.util.List;

public class MoCollectionListActivity extends BaseActivity2 implements FavoursListView, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    private String moId;

    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    private CollectionListPresenter presenter;
    private View footerView;

    private MoCollectionListAdapter adapter;

    public static void start(Context context, String moID) {
        Intent intent = new Intent(context, MoCollectionListActivity.class);
        intent.putExtra("moID", moID);
        context.startActivity(intent);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dataKnifeView.setDataKnifeViewListener(this);
        moId = getIntent().getStringExtra("moID");
        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        // Inflated without a parent, then given to the swipe container as its load-more footer.
        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);
        swpRefresh.setFooterView(footerView);

        // These listeners use presenter, which is assigned a few lines below. That works because
        // they run only after a gesture, by which time init has finished.
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onPullProgress(int i) {

            }

            @Override
            public void onPullStateChanged(boolean b) {

            }
        });

        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }

            @Override
            public void onPushProgress(int progress) {

            }

            @Override
            public void onPushStateChanged(boolean enable) {

            }
        });
        // Takes this activity both as the context and as the view that receives results.
        presenter = new CollectionListPresenter(this, this);

        adapter = new MoCollectionListAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoMoreFavours() {
        // Ends the load-more state and tells the user that nothing more came back.
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, R.string.toast_msg_no_data);
    }

    @Override
    public void showFavoursError(String error) {
        // While the status view is still up, the first load failed, so the error replaces its
        // content; later failures keep the list and only stop the refresh spinner.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(error);
        } else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, error);
        }
    }

    @Override
    public void showFavoursList(List<MoFavours> moList) {
        if (dataKnifeView.isShown()) {
            // A null or empty first result keeps the list hidden and puts the no-data text in the
            // status view; the adapter is not touched.
            if (moList == null || moList.size() < 1) {
                dataKnifeView.setErrorMode(getResources().getString(R.string.toast_msg_no_data));
                return;
            }
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
        }
        swpRefresh.setRefreshing(false);
        // Passes true here, while appendFavours passes false for pages added by load-more.
        adapter.updateList(moList, true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFavoursTip(String tip) {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, tip);
    }

    @Override
    public void appendFavours(List<MoFavours> moList) {
        swpRefresh.setLoadMore(false);
        adapter.updateList(moList, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        // Retry repeats the search for the same id.
        presenter.search(moId);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_collection_list;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnState = true;
        // The home arrow finishes the activity and returns false without reaching super; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                returnState = false;
                break;
            }
        }
        if (returnState) {
            returnState = super.onOptionsItemSelected(item);
        }
        return returnState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen searches again for the same id.
        presenter.search(moId);
    }
}
