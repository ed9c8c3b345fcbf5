/*
 * Login screen where the user enters a phone number and a password. The login button is enabled
 * only while both fields are non-empty and no request is running. A tap disables the form, shows a
 * progress wheel and, after one second, hands both strings to LoginPresenter. The presenter
 * answers through the ContentView callbacks: showContent reports success and finishes with a
 * result code taken from the launch extra, while showToast restores the form and shows the message
 * in a dialog. Register and forgot-password hand off to VerifyCodeActivity and close this screen.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.view.ContentView;
import com.fenritec.android.presenter2.LoginPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.PromptDialog;

public class LoginActivity extends BaseActivity2 implements ContentView {

    @Bind(R.id.edit_input_phone)
    public CleanableEdittext editPhone;

    @Bind(R.id.edit_input_password)
    public CleanableEdittext editPassword;

    @Bind(R.id.btn_register)
    public Button btnRegister;

    @Bind(R.id.btn_forget_password)
    public Button btnForgetPassword;

    @Bind(R.id.btn_login)
    public Button btnLogin;

    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    private LoginPresenter loginPresenter;

    /**
     * Code to return on success, read from the launch extra; 1001 means a plain login and is
     * turned into RESULT_OK.
     */
    private int resultCode;

    public static void start(Activity context) {
        startForResult(context, 1001);
    }
    /**
     * Always launches with request code 2001, and the resultCode argument travels in the extra
     * under the key spelled resuleCode. For example, startForResult(activity, 5) makes the
     * caller's onActivityResult see request 2001 and result 5 after a successful login.
     */
    static public void startForResult(Activity activity,int resultCode){
        Intent intentStart = new Intent(activity, LoginActivity.class);
        intentStart.putExtra("resuleCode", resultCode);
        activity.startActivityForResult(intentStart, 2001);
    }

    /**
     * While loading, the inputs and the secondary buttons are disabled and the progress wheel
     * replaces the login button; checkInput treats the shown wheel as its busy flag. The close
     * image is not touched here, so the user can still leave while a request runs.
     */
    private void setLoading(boolean isLoading){
        if(isLoading){
            editPhone.setEnabled(false);
            editPassword.setEnabled(false);
            btnRegister.setEnabled(false);
            btnForgetPassword.setEnabled(false);
            btnLogin.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);
        }else{
            editPhone.setEnabled(true);
            editPassword.setEnabled(true);
            btnRegister.setEnabled(true);
            btnForgetPassword.setEnabled(true);
            btnLogin.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
        }
    }
    private void initView() {
        // Falls back to 1001 when the screen was started without the extra, which gives RESULT_OK
        // on success.
        resultCode = getIntent().getIntExtra("resuleCode",1001);
        String phone =  UserPrefs.getInstance().getPhone();
        // Prefills the stored phone number; a null or empty value leaves the field blank.
        if(phone != null && !TextUtils.isEmpty(phone) ){
            editPhone.setText(phone);
        }
        loginPresenter = new LoginPresenter(this, this);
        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Done on the keyboard is always consumed, but it starts login only when
                // checkInput passes, matching the enabled state of the button. Any other action
                // returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (checkInput()) {
                        onClickLogin();
                    }
                    ret = true;
                }
                return ret;
            }
        });
        // Starts disabled even when a phone number was prefilled; the next text change or Done
        // press re-evaluates it through checkInput.
        btnLogin.setEnabled(false);

        //登录界面，不弹出键盘
        KeyboardUtils.setSoftInputVisible(this,false);
    }

    //if phone & password is not empty -> login button enable
    private boolean checkInput() {
        // While the progress wheel is shown a request is in flight, so the method returns false
        // and leaves the button as it is. For example, phone 138 with an empty password gives
        // false and a disabled button, and one character in each field is enough to enable it.
        if (!progressWheel.isShown()) {
            boolean isPhoneOK = editPhone.getText().length() >= 1;
            boolean isPasswordOK = editPassword.getText().length() >= 1;
            if (isPhoneOK && isPasswordOK) {
                btnLogin.setEnabled(true);
                return true;
            } else {
                btnLogin.setEnabled(false);
                return false;
            }
        } else {
            return false;
        }
    }

    //when page on pause,hide keyboard if it exists
    private void hideKeyboard() {
        KeyboardUtils.setSoftInputVisible(this,editPhone,false);
        KeyboardUtils.setSoftInputVisible(this,editPassword,false);
    }

    @Override
    public void showContent() {
        StatEvents.logLogin(this);
        hideLoading();
        ToastUtil.show(this,R.string.login_success);
        // Waits 800 ms so the success toast shows before the screen finishes. Inside, launch code
        // 1001 becomes RESULT_OK, and any other launch code is handed back to the caller
        // unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent result = new Intent();
                if(1001 == resultCode){
                    setResult(RESULT_OK, result);
                }else{
                    //登录成功后，继续之前的流程
                    setResult(resultCode,result);
                }

                finish();
            }
        },800);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String error) {
        // Re-enables the form first, so the user can correct the input once the dialog is
        // dismissed.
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
        // Null until initView has run.
        return loginPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        //登录界面，收起键盘
        KeyboardUtils.setSoftInputVisible(this,false);
        // Passes 1 here and 0 in onClickForgetPassword to tell the two entry points apart. This
        // screen then finishes with RESULT_OK, not RESULT_CANCELED.
        VerifyCodeActivity.start(this,1);
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @OnClick(R.id.btn_forget_password)
    public void onClickForgetPassword() {
        //登录界面，收起键盘
        KeyboardUtils.setSoftInputVisible(this,false);

        VerifyCodeActivity.start(this,0);
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        //登录界面，收起键盘
        KeyboardUtils.setSoftInputVisible(this,false);

        // The form stays busy until hideLoading runs. The field text is read only when the delayed
        // runnable fires one second later; setLoading has disabled the fields in the meantime, so
        // the values sent are the ones the user submitted.
        setLoading(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginPresenter.login(editPhone.getText().toString(), editPassword.getText().toString());
            }
        }, 1000);
    }


    @OnClick(R.id.imgv_close)
    public void onClickClose() {
        //登录界面，收起键盘
        KeyboardUtils.setSoftInputVisible(this,false);

        // RESULT_CANCELED tells the caller that no login happened.
        setResult(RESULT_CANCELED, new Intent());
        finish();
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
    public void onPause() {
        super.onPause();
        // Clears the soft keyboard from both fields whenever the screen is paused.
        hideKeyboard();
    }

    @OnTextChanged(R.id.edit_input_phone)
    public void onTextChangePhone() {
        checkInput();
    }

    @OnTextChanged(R.id.edit_input_password)
    public void onTextChangePassword() {
        checkInput();
    }
}
