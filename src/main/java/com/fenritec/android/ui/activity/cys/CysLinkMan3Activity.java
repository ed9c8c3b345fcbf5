/*
 * Shows companions from a snapshot that CompanionManager2 takes when the screen opens, and lets
 * the user view, delete and select them. initView creates the snapshot and gives it to the
 * adapter. A delete goes through the presenter; a reply in showChild redraws from the snapshot,
 * while showChildError only toasts. Confirm is refused while the manager reports the limit
 * exceeded; otherwise restoreFromSnapshot is called and the screen closes. Back and the up arrow
 * close without that call.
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
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointCancelPresenter;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysLinkManListAdapter3;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.ChildView;

public class CysLinkMan3Activity extends BaseActivity2 implements ChildView,
        CysLinkManListAdapter3.OnCompanionActionListener  {

    private AppointCancelPresenter presenter;
    /**
     * Created once in showProgress, then reused; hide keeps the instance.
     */
    private ProgressDialog progressDialog;
    private CysLinkManListAdapter3 adapter;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;
    @Bind(R.id.linear_click_appoint_comfit)
    public LinearLayout linearConfirm;

    /**
     * Opened for a result under request code 3210; this screen itself never calls setResult.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, CysLinkMan3Activity.class);
        activity.startActivityForResult(
                starter, 3210);
    }

    private void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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

        // Created before the adapter, so it exists before any delete the adapter can trigger.
        presenter = new AppointCancelPresenter(this, this);

        adapter = new CysLinkManListAdapter3(this, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(adapter);

        // 进行 snapshot 的创建
        CompanionManager2.getInstance().createSnapshot();
        // Follows createSnapshot, so the adapter gets the snapshot made for this visit.
        adapter.setCompanions(CompanionManager2.getInstance().getSnapshot());
    }

    @Override
    public void showChild() {
        // Closes the delete progress before the list is redrawn.
        hideProgress();
        // 重置为之前的快照数据
        adapter.setCompanions(CompanionManager2.getInstance().getSnapshot());
    }

    @Override
    public void onItemClick(CompanionVo vo) {
        // Opens the companion screen for this item.
        CysAddCompanion3Activity.startForView(this, vo);
    }

    @Override
    public void showChildError(String msg) {
        hideProgress();
        ToastUtil.show(this, msg);
    }

    @Override
    public void onSelectionChanged() {

    }

    @Override
    public void onDeleteItem(final CompanionVo vo) {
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
                        showProgress("正在删除联系人");
                        // The reply comes through showChild or showChildError, the only places
                        // here that hide the progress dialog.
                        presenter.cancel(vo.getId());
                    }
                })
                .show2();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_link_man3;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // 子页面返回更新数据
        if (reqCode == 3002
                && resultCode == RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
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
                // The up arrow takes the base back path, closing without restoreFromSnapshot.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.linear_click_appoint_comfit)
    public void onClick() {
        // 如果发现超出限制个数, 则不允许确认
        if (CompanionManager2.getInstance().exceedsLimit()) {
            ToastUtil.show(this, "每单最多为6人");
        } else {
            CompanionManager2.getInstance().restoreFromSnapshot();
            // Closes right after the restore, with no result set.
            finish();
        }
    }
}
