/*
 * Lets the user pick companions from the list kept in CompanionManager, edit or delete them, and
 * confirm the choice to the caller. The adapter starts with the manager's stored list. When the
 * presenter delivers a fresh list, the selections stored in the manager are copied onto it by
 * credNo and name before it is shown. Each selection change is written straight back to the
 * manager by adapter position, and confirming returns RESULT_OK. A delete shows a non-cancelable
 * progress dialog that only clearCompanions or showCompanionsMessage hide.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.LinkManPresenter;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysLinkManListAdapter2;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CompanionsView;

import java.util.List;

public class CysLinkMan2Activity extends BaseActivity2 implements CompanionsView,
        CysLinkManListAdapter2.ItemActionListener, DataKnifeView.OnDataKnifeRetryListener {

    private LinkManPresenter presenter;
    private CysLinkManListAdapter2 adapter;

    /**
     * Created on first use and then reused; hide keeps it for the next showProgress.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;
    @Bind(R.id.linear_click_appoint_comfit)
    public LinearLayout linearConfirm;

    /**
     * Opened for a result under request code 3210. The caller gets RESULT_OK from
     * finishWithResult, and the platform's cancel result when the user leaves by back.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, CysLinkMan2Activity.class);
        activity.startActivityForResult(
                starter, 3210);
    }

    // 按证件号和姓名把已保存的选中状态带到新列表
    private void updateSelection(List<CompanionVo> vos) {
        // Stored entries form the outer loop, so each one is looked up in the new list.
        List<CompanionVo> changedSelected = CompanionManager.getInstance().getCompanions();
        for (CompanionVo oldVo : changedSelected) {
            for (CompanionVo newVo : vos) {
                // Both credNo and name must match, and equals is called on the stored entry's
                // values, so those must not be null.
                if (oldVo.getCredNo().equals(newVo.getCredNo())
                        && oldVo.getName().equals(newVo.getName())) {
                    newVo.setSelect(oldVo.isSelect());
                    // Stops at the first match, so if the new list repeats a credNo and name pair,
                    // only the first copy gets the stored state. New entries with no match keep
                    // the select value they arrived with.
                    break;
                }
            }
        }
    }

    private void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back cannot dismiss it; it closes only through hideProgress.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new CysLinkManListAdapter2(this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(adapter);

        // Shows the manager's stored companions at once, before any presenter result.
        adapter.setItems(CompanionManager.getInstance().getCompanions());

        presenter = new LinkManPresenter(this, this);
    }

    @Override
    public void showCompanions() {
        ToastUtil.show(this, R.string.toast_msg_no_more_datas);
    }

    @Override
    public void onItemClick(int pos, CompanionVo vo) {
        // Opens the edit screen with the item's position and data.
        CysAddCompanionActivity.launchEditLinkMan(this, pos, vo);
    }

    @Override
    public void onSelectChanged(int adapterPos, boolean selected) {
        // The adapter position is passed unchanged as the manager's index.
        CompanionManager.getInstance().setCompanionSelected(adapterPos, selected);
    }

    @Override
    public void showCompanionsError(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showCompanions(List<CompanionVo> vos) {
        // Selections are copied first, so the adapter shows them on the fresh items.
        updateSelection(vos);
        adapter.setItems(vos);
    }

    @Override
    public void clearCompanions() {
        // After a delete, closes the progress dialog and shows the manager's stored list again,
        // not a reloaded one.
        hideProgress();
        adapter.setItems(CompanionManager.getInstance().getCompanions());
    }

    @Override
    public void onItemDelete(int adapterPos, final CompanionVo vo) {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_linkman)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                        // The progress dialog covers the screen until clearCompanions or
                        // showCompanionsMessage hides it.
                        showProgress("正在删除联系人");
                        // Sends only the id; the list is not touched until the presenter answers.
                        presenter.delete(vo.getId());
                    }
                })
                .show2();
    }

    @Override
    public void appendCompanions(List<CompanionVo> vos) {
        adapter.addItems(vos);
    }

    @Override
    public void showCompanionsTip(String msg) {
        ToastUtil.show(this, msg);
    }

    public void finishWithResult() {
        // RESULT_OK tells the caller the selection was confirmed; no data Intent is attached.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCompanionsMessage(String msg) {
        hideProgress();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onRetry() {
        presenter.loadFirstPage();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_link_man2;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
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
                // The up arrow goes straight to the base back path, skipping the fragment pop
                // above, and so leaves without RESULT_OK.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bound to the confirm row; the binder debounces the tap.
     */
    @OnClick(R.id.linear_click_appoint_comfit)
    public void onClick() {
        finishWithResult();
    }
}
