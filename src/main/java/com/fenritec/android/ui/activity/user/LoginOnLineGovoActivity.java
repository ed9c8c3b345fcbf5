/*
 * Hosts a login fragment and a register fragment in one container and passes their requests to
 * GovOfficeAccountPresenter through bindAccount and registerAccount. The presenter answers through
 * the ErrorView callbacks: showError shows a blocking progress dialog, showToast hides it and
 * shows a message dialog, and showErrorMessage and showErrorTip report success with a toast and
 * finish with result 3001 after 800 ms. Back and the toolbar home button return from register to
 * login before they leave the screen.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.view.ErrorView;
import com.fenritec.android.presenter.govoffice.GovOfficeAccountPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.fragment.OnLineGovoLoginFragment;
import com.fenritec.android.ui.fragment.OnLineGovoResgsiterFragment;

public class LoginOnLineGovoActivity extends BaseActivity2 implements ErrorView {

    /**
     * context must be an Activity, because it is cast to one to start this screen for a result;
     * any other Context throws ClassCastException.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,LoginOnLineGovoActivity.class);
        // started for its result: 3001 makes the caller retry the online service
        ((Activity) context).startActivityForResult(intent, 3001);
    }

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    private OnLineGovoLoginFragment loginFragment;
    private OnLineGovoResgsiterFragment registerFragment;

    private GovOfficeAccountPresenter presenter;

    private ProgressDialog loadingDialog;

    private void initView(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Fragments are looked up by tag first, so that after the activity is recreated the
        // restored instances are reused rather than a second pair being added.
        loginFragment = (OnLineGovoLoginFragment) getSupportFragmentManager().findFragmentByTag("login");
        registerFragment = (OnLineGovoResgsiterFragment) getSupportFragmentManager().findFragmentByTag("register");

        presenter = new GovOfficeAccountPresenter(this,this);

        // If either fragment is missing, a fresh pair is added with login shown and register
        // hidden.
        if (loginFragment == null || registerFragment == null) {
            loginFragment = new OnLineGovoLoginFragment();
            registerFragment = new OnLineGovoResgsiterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content,loginFragment,"login")
                    .add(R.id.fragment_content,registerFragment,"register")
                    .show(loginFragment)
                    .hide(registerFragment).commit();
        }
    }

    private void showLoginFragment(){
        getSupportFragmentManager().beginTransaction()
                .hide(registerFragment)
                .show(loginFragment).commit();
    }
    public void showRegisterFragment(){
        getSupportFragmentManager().beginTransaction()
                .hide(loginFragment)
                .show(registerFragment)
                .commit();
    }

    /**
     * Success callback for binding: shows a toast, then after 800 ms finishes with result code
     * 3001 and an empty Intent. The accountid argument is not used.
     */
    @Override
    public void showErrorMessage(String accountid) {
        ToastUtil.show(this,"绑定成功！");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                setResult(3001, result);
                finish();
            }
        },800);
    }

    public void bindAccount(String accountNo,String accountPassword){
        presenter.bindAccount(accountNo,accountPassword);
    }

    public void registerAccount(String accountName,String idCardNo,String idCardType,String phoneNumber,String email,String callingAddress,String accountPassword){
        // in the order of GovofficeService.submitAffairForm (account, password, name, cardType, cardNo, address, phone)
        presenter.registerAccount(accountName,accountPassword,accountName,idCardType,idCardNo,callingAddress,phoneNumber);
    }

    @Override
    public void showErrorTip(String accountid) {
        ToastUtil.show(this,"注册并绑定成功！");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                setResult(3001, result);
                finish();
            }
        },800);
    }

    @Override
    public void showError(String error) {
        // The dialog is created and made non-cancelable on first use, then reused.
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // If the dialog is already showing, the new message is dropped rather than replacing the
        // one on screen.
        if(!loadingDialog.isShowing()){
            loadingDialog.setMessage(error);
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String error) {
        hideLoading();

        new PromptDialog.Builder(this).setMessage(error).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
            @Override
            public void onClick2(Dialog dialog, int which) {
                dialog.dismiss();
            }
        }).show2();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_on_line_govo;
    }

    @Override
    public void hideLoading() {
        // Does nothing if showError has never created the dialog; hide keeps the instance for the
        // next showError.
        if(loadingDialog != null)
        loadingDialog.hide();
    }

    @Override
    public void onBackPressed() {
        // Pops back stack entries first. If there are none, a visible register fragment is swapped
        // for login, and only from login does back leave the screen.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            if(registerFragment.isHidden()){
                super.onBackPressed();
            }else{
                showLoginFragment();
            }
        }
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
        switch (item.getItemId()){
            case android.R.id.home:
                // Mirrors onBackPressed, but from the login fragment it calls finish directly.
                if(registerFragment.isHidden()) {
                    finish();
                }else{
                    showLoginFragment();
                }
                break;
        }
        // Handled home presses also reach the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }
}
