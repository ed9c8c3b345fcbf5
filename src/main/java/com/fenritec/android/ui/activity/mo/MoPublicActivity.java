/*
 * Lists the posts of one user, whose id and name arrive as intent extras, in a pull-to-refresh
 * recycler view. initViews reads the extras, wires pull-down to presenter.refresh and push-up to
 * presenter.loadMore, and triggers the first refresh; the presenter answers through the
 * DataPageView callbacks. While the placeholder DataKnifeView is visible no page has arrived yet,
 * so callbacks use its visibility to choose between an in-place error screen and a toast, and the
 * first non-empty page hides it and reveals the refresh layout.
 */
package com.fenritec.android.ui.activity.mo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.view.DataPageView;
import com.fenritec.android.presenter.moment.UserListPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.MoAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

import java.util.List;

public class MoPublicActivity extends BaseActivity2 implements DataPageView, DataKnifeView.OnDataKnifeRetryListener {

    private UserListPresenter presenter;
    private MoAdapter moAdapter;
    private long moId;
    private String userName;
    private View footerView;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;                 // 标题栏
    @Bind(R.id.text_title)
    public TextView textTitle;              // 标题文字

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;     // 等待和错误处理界面
    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;
    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerView;


    /**
     * userId goes into the id extra and userName into the name extra, which initViews reads back.
     */
    public static void start(Context context, long userId, String userName) {
        Intent intent = new Intent(context, MoPublicActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        context.startActivity(intent);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // A missing id extra reads as 0, the value that stops setup below.
        moId = intent.getLongExtra("id", 0);
        userName = intent.getStringExtra("name");

        // Returning here leaves the presenter, adapter and refresh listeners uncreated, so the
        // placeholder view stays as the layout defines it.
        if (0L == moId) {
            // 用户ID无效，退出
            return;
        }

        // Provisional title built from the passed name plus a fixed suffix; a missing name extra
        // prints as null. updateTitle replaces it once data arrives.
        textTitle.setText(userName + "的随拍");

        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));

        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);
        swpRefresh.setFooterView(footerView);
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Passes the value moAdapter.getLastPublishTime() returns for the current list, so
                // the next page request depends on what the adapter already holds.
                presenter.loadMore(moAdapter.getLastPublishTime());
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        moAdapter = new MoAdapter(this, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(moAdapter);

        // The presenter is built last so both listeners and the adapter exist before its first
        // refresh can call back.
        presenter = new UserListPresenter(this, moId, this);
        presenter.refresh();
    }

    /**
     * 设置界面标题
     *
     * @param result 用户的数据列表
     */
    private void updateTitle(List<MoData> result) {
        if ((result == null) || (result.size() < 1)) {
            // 返回数据为空，使用传入的用户名
            return;
        }

        MoData mo = result.get(0);
        // The title uses the first post's publisher nickname, falling back to the publisher name
        // when the nickname is null or empty.
        String title = mo.getPublisher().getNickname();
        if (TextUtils.isEmpty(title)) {
            title = mo.getPublisher().getName();
        }
        textTitle.setText(title + "的随拍");
    }

    @Override
    public void showPage() {
        // Stops the load-more state and toasts the no-more-data message.
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, R.string.toast_msg_no_more_datas);
    }

    @Override
    public void showPageError(String errMessage) {
        if (dataKnifeView.isShown()) {
            // Activity刚打开，尚无列表，则显示错误提示
            dataKnifeView.setErrorMode(errMessage);
        } else {
            // 如果占位视图不显示，表示列表已经有数据，提示错误消息
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, errMessage);
        }
    }

    @Override
    public void showPage(List<MoData> result) {
        if (dataKnifeView.isShown()) {
            // Activity刚打开，等待服务器返回数据
            updateTitle(result);    // 设置界面标题

            // Only a non-null empty list counts as no data; a null result skips this check, hides
            // the placeholder and still reaches updateList.
            if ((result != null) && (result.size() < 1)) {
                // 返回的数据为空，显示错误提示
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
                return;
            }

            // 返回的数据不为空，隐藏占位视图，使列表可见
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
        }

        // 停止"刷新"的动画，填充刷新过的数据
        swpRefresh.setRefreshing(false);
        // true here and false in appendPage are the only flag values passed to updateList;
        // notifyDataSetChanged then redraws the whole list.
        moAdapter.updateList(result, true);
        moAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPageTip(String tip) {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, tip);
    }

    @Override
    public void appendPage(List<MoData> result) {
        // Ends the load-more state before adding the page to the adapter.
        swpRefresh.setLoadMore(false);
        moAdapter.updateList(result, false);
        moAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        // Retry from the placeholder's error screen repeats the first-page refresh.
        presenter.refresh();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_public;
    }

    @Override
    public void onBackPressed() {
        // A popped fragment back-stack entry consumes the press; otherwise the superclass handles
        // it.
        if (getSupportFragmentManager().popBackStackImmediate()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        // The up arrow finishes the screen and reports false.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = false;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

}
