/*
 * Lists the user's saved contacts in a pull-to-refresh list and lets the user pick one to hand
 * back to the caller, or add, edit or delete contacts. Gestures and lifecycle events call into
 * LinkManPresenter, which reports back through the CompanionsView methods here. The adapter
 * reports row actions through OperateListener. dataKnifeView covers the list until the first
 * non-empty load, and then the swipe layout takes over. A picked contact goes back with result
 * code 3310 under the extra "companionVo".
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.LinkManPresenter;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysLinkManListAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CompanionsView;

import java.util.List;

public class CysLinkManActivity extends BaseActivity2 implements CompanionsView, CysLinkManListAdapter.OperateListener, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;

    /**
     * Created only at the end of initView. The refresh, load-more and retry callbacks read it only
     * when they fire, so it is always set before any of them runs.
     */
    private LinkManPresenter presenter;

    private CysLinkManListAdapter companionAdapter;

    private View footerView;

    /**
     * Created on first use, made non-cancelable and then reused; between deletes it is hidden
     * rather than rebuilt.
     */
    private ProgressDialog loadingDialog;

    public static void start(Activity activity) {
        // Opens with request code 3210, so the caller's onActivityResult receives the contact
        // picked in onAdd.
        activity.startActivityForResult(new Intent(activity, CysLinkManActivity.class), 3210);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_link_man;
    }

    @Override
    public void onBackPressed() {
        // Pops the top fragment if there is one; the activity closes only when the fragment back
        // stack is empty.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    private void hideProgressDialog() {
        // Does nothing if no delete has created the dialog yet.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    private void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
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
        // Inflated with no parent and used as the footer that appears while loading more.
        footerView = LayoutInflater.from(swpRefresh.getContext()).inflate(R.layout.common_list_view_foot, null);
        swpRefresh.setFooterView(footerView);

        companionAdapter = new CysLinkManListAdapter(this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(companionAdapter);

        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from the first page, and the presenter's result comes back
                // through showCompanions(List).
                presenter.loadFirstPage();
            }

            @Override
            public void onPulling(int distance) {

            }

            @Override
            public void onPullStateChanged(boolean canRefresh) {
            }
        });

        swpRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Push-up asks for the following page, and its rows arrive through
                // appendCompanions.
                presenter.loadNextPage();
            }

            @Override
            public void onPushing(int distance) {

            }

            @Override
            public void onPushStateChanged(boolean canPullUp) {

            }
        });

        presenter = new LinkManPresenter(this, this);
    }

    @Override
    public void showCompanions() {
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, R.string.toast_msg_no_more_datas);
    }

    @Override
    public void onAdd(int position) {
        CompanionVo companionVo = companionAdapter.getItem(position);
        // Checks whether this contact's credential number is already in use, passing -1 as the
        // first argument. If it is, a toast explains this and the screen stays open. Otherwise the
        // contact is returned with result code 3310 and the activity finishes.
        final boolean isCredUsed = CompanionManager.getInstance().isCredUsedExcept(-1, companionVo.getCredNo());
        if (isCredUsed)
            ToastUtil.show(this, "该联系人已存在于预约单里面，不能重复添加");
        else {
            Intent intent = new Intent();
            intent.putExtra("companionVo", companionVo);
            setResult(3310, intent);
            finish();
        }
    }

    @Override
    public void showCompanionsError(String errorMsg) {
        // While the placeholder is showing, the error text goes into it, where onRetry can reload.
        // Once the list is visible, the spinner is stopped and the error is shown as a toast
        // instead.
        if (dataKnifeView.isShown())
            dataKnifeView.setErrorMode(errorMsg);
        else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, errorMsg);
        }
    }

    @Override
    public void showCompanions(List<CompanionVo> companionVoList) {
        // Example: if the first load returns 3 contacts, the placeholder is hidden, the list is
        // shown, the spinner stops and the adapter holds those 3. If the first load is null or
        // empty, the placeholder shows an error text and the list stays hidden. After the list is
        // visible, an empty reload simply empties the adapter.
        if (dataKnifeView.isShown()) {
            if (companionVoList == null || companionVoList.size() < 1) {
                dataKnifeView.setErrorMode("没有联系人");
                return;
            } else {
                dataKnifeView.setVisibility(View.GONE);
                swpRefresh.setVisibility(View.VISIBLE);
            }
        }
        swpRefresh.setRefreshing(false);
        companionAdapter.setItems(companionVoList);
    }

    @Override
    public void clearCompanions() {
        // Hides the delete progress dialog and reloads from the first page.
        hideProgressDialog();
        presenter.loadFirstPage();
    }

    @Override
    public void onEdit(int position) {
        CompanionVo companionVo = companionAdapter.getItem(position);
        // Passes both the row position and the contact to the edit screen.
        CysAddCompanionActivity.launchEditLinkMan(this, position, companionVo);
    }

    @Override
    public void showCompanionsTip(String tipMsg) {
        // Works like showCompanions() but shows the presenter's own text instead of a fixed
        // string.
        swpRefresh.setLoadMore(false);
        ToastUtil.show(this, tipMsg);
    }

    @OnClick(R.id.imgv_add)
    public void onClickImgvAdd() {
        CysAddCompanionActivity.launchNewLinkMan(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start and the return from the
        // add or edit screens, so the list is reloaded from page one each time.
        presenter.loadFirstPage();
    }

    @Override
    public void appendCompanions(List<CompanionVo> companionVoList) {
        swpRefresh.setLoadMore(false);
        // Stops the load-more indicator and adds the next page after the rows already shown.
        companionAdapter.addItems(companionVoList);
    }

    @Override
    public void onDelete(final int position) {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_linkman)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        showProgressDialog("正在删除联系人...");
                        // The position is captured when the dialog is built, and the item is
                        // looked up only on confirm, so the id sent is that of whatever row sits
                        // at that position at that moment.
                        presenter.delete(companionAdapter.getItem(position).getId());
                    }
                })
                .show2();
    }

    @Override
    public void showCompanionsMessage(String message) {
        // Hides the delete progress dialog before showing the presenter's message.
        hideProgressDialog();
        ToastUtil.show(this, message);
    }

    @Override
    public void onRetry() {
        // Called from the placeholder's retry, which is shown only before the list has appeared.
        presenter.loadFirstPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up calls the superclass back handling directly, so the fragment pop in onBackPressed
            // is skipped; the item is still passed on to super.onOptionsItemSelected.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
