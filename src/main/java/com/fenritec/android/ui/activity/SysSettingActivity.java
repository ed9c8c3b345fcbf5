/*
 * Settings screen with buttons to clear the image cache, change the password, send feedback and
 * log out. A user without an access ticket sees only the cache button. The cache button opens a
 * confirmation dialog whose confirm calls UnreadCountPresenter.refreshCount. The presenter answers
 * through the ActionView callbacks: onAction shows a progress dialog, and onCancel hides it,
 * rewrites the cache-size label and shows a toast. Logging out clears local account state and
 * closes the screen.
 */
package com.fenritec.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Actions;

import com.fenritec.android.R;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.UnreadCountPresenter;
import com.fenritec.android.ui.activity.user.EditPasswordActivity;
import com.fenritec.android.ui.activity.user.FeedBackActivity;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.ActionView;

public class SysSettingActivity extends BaseActivity2 implements ActionView {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.btn_clean_cash)
    public Button btnCleanCrash;
    @Bind(R.id.btn_edit_password)
    public Button btnEditPassword;
    @Bind(R.id.btn_feek_back)
    public Button btnFeekBack;
    @Bind(R.id.btn_logout)
    public Button btnLogout;

    /**
     * Created in initViews and returned by getPresenter; it holds null until initViews runs.
     */
    private UnreadCountPresenter presenter;

    /**
     * Built on the first onAction and reused for every later one.
     */
    private ProgressDialog loadingDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, SysSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the toolbar and buttons, so it needs the views bound; onCreate calls it only after
     * super.onCreate.
     */
    private void initViews() {
        //设置 toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above. The up
        // arrow is shown and the title hidden. An up press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //未登录则隐藏修改密码、意见反馈和注销系统按钮
        if (!UserPrefs.getInstance().hasAccessTicket()) {
            btnEditPassword.setVisibility(View.GONE);
            btnFeekBack.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }

        // The presenter is created before the label is filled. The label uses the sys_clean_cash
        // format string with ImageLoader.getCacheSize() as its argument.
        presenter = new UnreadCountPresenter(this, this);
        //显示缓存大小
        btnCleanCrash.setText(String.format(getString(R.string.sys_clean_cash), ImageLoader.getCacheSize()));
    }

    /**
     * 显示加载框
     */
    @Override
    public void onAction() {
        // setCancelable(true) lets the back key close the dialog while the presenter is still
        // working.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }

    /**
     * 关闭加载框，刷新缓存大小并提示
     */
    @Override
    public void onCancel() {
        // The guard handles an onCancel that comes with no dialog built yet, or after the user
        // already cancelled it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The size is read again from ImageLoader, so the label shows the state after the
        // presenter's work. The toast appears even if no dialog was showing.
        btnCleanCrash.setText(String.format(getString(R.string.sys_clean_cash), ImageLoader.getCacheSize()));
        ToastUtil.show(this, R.string.toast_msg_clean_crash);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true when it popped a fragment transaction. Only with an
        // empty fragment back stack does the default back run and close the screen.
        boolean handled = getSupportFragmentManager().popBackStackImmediate();

        if (!handled) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_clean_cash)
    public void onClickCleanCash() {
        // Cancel only dismisses. Confirm dismisses first and then calls refreshCount; its progress
        // and result come back through onAction and onCancel.
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_clean_crash)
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
                        presenter.refreshCount();
                    }
                }).show2();
    }

    @OnClick(R.id.btn_edit_password)
    public void onClickEditPassword() {
        // Opens password editing on top of this screen, which stays on the back stack.
        EditPasswordActivity.start(this);
    }

    @OnClick(R.id.btn_feek_back)
    public void onClickFeekBack() {
        FeedBackActivity.start(SysSettingActivity.this);
    }

    /**
     * 退出系统
     */
    @OnClick(R.id.btn_logout)
    public void onClickLogout() {
        // Same two-button pattern as clearing the cache. The logout steps run only from the quit
        // button; cancel leaves everything as it was.
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_logout)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.quit, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();

                        // The server session is ended first, while its token is still stored;
                        // then local login state, the cached head photo and push records are
                        // cleared. The screen finishes last, so the user goes back to the previous
                        // screen already logged out.
                        UserRepositoryImpl.getInstance().logout().subscribe(Actions.empty(), Actions.empty());
                        UserPrefs.getInstance().logout();
                        //移除用户头像缓存
                        UserHeadPhotoManager.getInstance().clearHeadPhoto();
                        //清空推送消息记录表
                        PushMessageManager.getInstance().clearAll();

                        finish();

                    }
                }).show2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up arrow the screen finishes and handled stays false. Any other item goes to the
        // superclass, and its result is returned.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
