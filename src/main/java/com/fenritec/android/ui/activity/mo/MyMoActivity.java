/*
 * Lists the user's own posts in a swipe layout that supports pull-to-refresh and
 * push-to-load-more, backed by PagedListPresenter and MoAdapter. The presenter reports through
 * DataView callbacks, which move the screen among three views: the DataKnifeView placeholder for
 * loading and errors, the textNoMoDatas empty message, and the list. The camera button checks
 * storage permission and opens MultiPicturePicker. A returned camera path or gallery list goes on
 * to MoPushActivity, and a publish result refreshes the list. clearData calls login again and
 * refreshes, or reports a timeout.
 */
package com.fenritec.android.ui.activity.mo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.view.DataView;
import com.fenritec.android.presenter.moment.PagedListPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.MoAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.List;

public class MyMoActivity extends BaseActivity2 implements DataView,DataKnifeView.OnDataKnifeRetryListener{

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerView;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.text_no_mo_datas)
    public TextView textNoMoDatas;

    private MoAdapter moAdapter;
    private View footerView;//载入更多指示器
    private PagedListPresenter moPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMoActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dataKnifeView.setDataKnifeViewListener(this);
        // Created before the swipe listeners and onResume use it; getPresenter returns this
        // instance.
        moPresenter = new PagedListPresenter(this,this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);
        // The footer is inflated without a parent, and the swipe layout takes it as its load-more
        // indicator.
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
            public void onStateChanged(boolean refreshing) {

            }
        });

        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes the publish time of the adapter's last item, so the presenter
                // can ask for the page after it.
                moPresenter.loadMore(moAdapter.getLastPublishTime());
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onStateChanged(boolean isLoading) {

            }
        });

        moAdapter = new MoAdapter(this, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(moAdapter);
    }

    private void checkCameraPermission() {
        // The picker opens now only with storage permission; otherwise it opens only from
        // onRequestPermissionsResult after a granted storage request.
        if (PermissionUtil.checkStoragePermission(this)) {
            openPicker();
        }
    }

    private void openPicker() {
        // The picker is created with its 9-image default, and the request code 2002 is the one
        // onActivityResult matches.
        startActivityForResult(
                MultiPicturePicker.createIntent(this),
                2002);
    }

    private void refreshList() {
        // With items already listed and visible, this turns the spinner on over the list.
        // Otherwise it shows the loading placeholder. Either way the presenter refreshes.
        if (moAdapter.getMoList().size() > 0 && swpRefresh.isShown()) {
            swpRefresh.setRefreshing(true);
        }else{
            textNoMoDatas.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.GONE);
            dataKnifeView.setVisibility(View.VISIBLE);
        }
        moPresenter.refresh();
    }

    @Override
    public void showData() {
        // The no-argument form means no further page: it stops the load-more indicator and shows a
        // no-more-data toast.
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, R.string.toast_msg_no_more_datas);
    }

    @Override
    public void showDataError(String msg) {
        // While the placeholder is visible the error is shown in it. Otherwise both spinners stop
        // and the message appears as a toast, keeping the list.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(msg);
        } else {
            swpRefresh.setLoadMore(false);
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void showData(List<MoData> data) {
        // An empty first result while the placeholder is up shows the no-posts text. For example,
        // zero items with the placeholder hidden (after a pull) take the else branch, and the list
        // is set to empty.
        if (data.size() < 1 && dataKnifeView.isShown()) {
            dataKnifeView.setVisibility(View.GONE);
            textNoMoDatas.setVisibility(View.VISIBLE);
        }else{
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
            swpRefresh.setRefreshing(false);
            swpRefresh.setLoadMore(false);
            // Passes true, where appendData passes false for the same call, so the two callbacks
            // differ only in this flag and in visibility handling.
            moAdapter.updateList(data, true);
            moAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showData(List<MoData> data, String tip) {
        // Shows the data through the same visibility rules, then always shows the tip as a toast.
        showData(data);
        ToastUtil.show(this, tip);
    }

    @Override
    public void clearData() {
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                moPresenter.refresh();
            }

            @Override
            public void onError() {
                // With the placeholder visible, a fixed message goes into it; otherwise the
                // spinners stop and a dismiss-only dialog shows login_err_time_out.
                if (dataKnifeView.isShown()) {
                    dataKnifeView.setErrorMode("登录超时，请重新登录");
                } else {
                    swpRefresh.setLoadMore(false);
                    swpRefresh.setRefreshing(false);
                    new PromptDialog.Builder(context)
                            .setMessage(R.string.login_err_time_out)
                            .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                                @Override
                                public void onClick2(Dialog dialog, int button) {
                                    dialog.dismiss();
                                }
                            }).show2();
                }

            }
        });
    }

    @Override
    public void showDataTip(String msg) {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, msg);
    }

    @Override
    public void appendData(List<MoData> data) {
        // Only stops the spinners and updates the adapter; visibility is left alone, since
        // load-more comes from an already visible list.
        swpRefresh.setRefreshing(false);
        swpRefresh.setLoadMore(false);
        moAdapter.updateList(data, false);
        moAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataMessage(String msg) {
        // Writes into the placeholder even if it is hidden, without changing which view is shown.
        dataKnifeView.setErrorMode(msg);
    }

    @Override
    public void onRetry() {
        // Forcing the placeholder visible first makes the later callbacks take their placeholder
        // branches.
        dataKnifeView.setVisibility(View.VISIBLE);
        swpRefresh.setVisibility(View.GONE);
        moPresenter.refresh();
    }

    @Override
    protected BasePresenter getPresenter() {
        return moPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_mo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002: picture picker (2000 camera photo, 2001 gallery images); 2201/2202: mo published
        if (requestCode == 2002
                && resultCode == 2000) {
            // data is read only for the picker's result codes, 2000 and 2001, which always come
            // with an intent.
            MoPushActivity.startFromCamera(this,data.getStringExtra("cameraPath"));
        }else if (requestCode == 2002
                && resultCode == 2001) {
            MoPushActivity.startFromList(this,data.getStringArrayListExtra("imgList"));
        }else if(requestCode == 2201
                && resultCode == 2202){
            // refreshList picks between the spinner and the placeholder according to whether the
            // list already has visible items.
            refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops the fragment back stack first, and leaves only when nothing was popped.
        if (!fm.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.imgv_camera)
    public void onClickCamera() {
        checkCameraPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = false;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtil.isStorageRequest(permissions)) {
            // A denied storage request shows a toast and leaves the screen as it was; a granted
            // one opens the picker.
            if (!PermissionUtil.isStorageGranted(permissions, grantResults)) {
                ToastUtil.show(this, "读取手机存储权限被限制，无法打开相册");
            }else{
                openPicker();
            }
        }

        // Passed to super for every request, including storage requests handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first start right after onCreate.
        moPresenter.refresh();
    }
}
