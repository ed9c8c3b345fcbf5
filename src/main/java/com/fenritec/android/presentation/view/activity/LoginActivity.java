/*
 * Login screen where the user enters an account and password and taps login, which passes both
 * strings to a LoginPresenter. The LoginView methods mark a field with an error, clear both
 * errors, show or hide a cancelable progress dialog, show a message dialog, or close the screen.
 * Other taps open the forgot-password or register screen, or close this one.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.LoginPresenter;
import com.fenritec.android.presentation.view.LoginView;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.component.CleanableEdittext;
import com.fenritec.android.util.DialogUtils;

public class LoginActivity extends BaseActivity implements  LoginView {
    @Bind(R.id.iv_login_close)
    ImageView ivLoginClose;
    @Bind(R.id.tv_login_register)
    TextView tvLoginRegister;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.et_account)
    CleanableEdittext etAccount;
    @Bind(R.id.et_password)
    CleanableEdittext etPassword;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.rl_body)
    LinearLayout rlBody;
    @Bind(R.id.ib_wechet)
    ImageButton ibWechet;
    @Bind(R.id.ib_weibo)
    ImageButton ibWeibo;

    LoginPresenter presenter;
    ProgressDialog progressDialog = null;


    /**
     * Built in onCreate with this activity, then attached as the progress dialog's cancel listener
     * when showLoading first creates the dialog.
     */
    LoginCancelListener cancelListener;


    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }


    @Override
    public void showAccountError(String msg) {
        // setError shows the message on the field, and requestFocus moves the cursor there so the
        // user can correct it at once.
        etAccount.setError(msg);
        etAccount.requestFocus();
    }

    @Override
    public void showPasswordError(String msg) {
        etPassword.setError(msg);
        etPassword.requestFocus();
    }

    @Override
    public void clearErrors() {
        etAccount.setError(null);
        etPassword.setError(null);
        // Focus moves to the header layout so neither field keeps the cursor once the errors are
        // gone.
        rlHead.requestFocus();
    }

    @Override
    public void showMessage(String messageId) {

        // This uses DialogUtils.create, while the Gov screens use createDialog.
        DialogUtils.create(this, messageId).show();
    }

    @OnClick(R.id.tv_forget)
    void click_tv_forget(View view){
        startActivity(ForgetPasswordActivity.createIntent(this));
    }

    @OnClick(R.id.btn_login)
    void click_btnlogin(View view){

       // The texts go to the presenter exactly as typed, with no trimming or empty check in this
       // method.
       presenter.login(etAccount.getText().toString(),etPassword.getText().toString());
    }
    @OnClick(R.id.tv_login_register)
    void click_tv_login_register(View view){
        startActivity(RegisterActivity.newIntent(this));
    }
    @OnClick(R.id.iv_login_close)
    void click_iv_login_close(View view){

        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoading() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            // Unlike on the Gov screens, back can cancel this dialog, and the cancel then reaches
            // cancelListener.
            progressDialog.setCancelable(true);
            // The listener is read only when the dialog is first built, so the value held at that
            // moment stays attached afterwards.
            progressDialog.setOnCancelListener(cancelListener);
        }
        progressDialog.show();

    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        presenter = new LoginPresenter(this);
        // This must be assigned before showLoading can first run, because showLoading reads the
        // field when it builds the dialog.
        cancelListener = new LoginCancelListener(this);
    }
}
