/*
 * Screen where the user enters a phone number, an SMS code and a new password twice, then submits.
 * The int extra "type" picks the flow: 0 prefills the stored phone and binds an account, any other
 * value shows the register texts, calls resetPassword and then opens PerfectInfoActivity. Every
 * text change runs checkInputs, which enables the code and finish buttons. Requesting a code
 * registers an SMS receiver that fills in the six-digit code, starts a 60-second countdown that
 * locks the phone field, and asks the presenter. The presenter reports back through the NoticeView
 * callbacks, which reset the countdown, show a dialog, or close the screen.
 */
package com.fenritec.android.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.telephony.SmsMessage;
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
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter2.VerifyCodePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.PhoneValidator;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.NoticeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyCodeActivity extends BaseActivity2 implements NoticeView {

    @Bind(R.id.edit_input_phone)
    public CleanableEdittext editPhone;
    @Bind(R.id.edit_input_verification_code)
    public CleanableEdittext editVerificationCode;
    @Bind(R.id.btn_get_verification_code)
    public Button btnGetVerificationCode;
    @Bind(R.id.edit_input_password)
    public CleanableEdittext editPassword;
    @Bind(R.id.edit_input_password_again)
    public CleanableEdittext editPasswordAgain;
    @Bind(R.id.textlayout_password)
    public TextInputLayout textLayoutPassword;
    @Bind(R.id.textlayout_password_again)
    public TextInputLayout textLayoutPasswordAgain;
    @Bind(R.id.btn_finish)
    public Button btnFinish;
    @Bind(R.id.text_login_info)
    public TextView textInfo;
    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    /**
     * Set to this in initViews; refreshNotice casts it back to Activity to start the login screen.
     */
    private Context appContext;
    private VerifyCodePresenter presenter;
    /**
     * Null whenever no receiver is registered; registerSmsReceiver and unregisterSmsReceiver keep
     * at most one registered.
     */
    private SmsReceiver smsReceiver;
    /**
     * 0 selects the bind flow; any other value selects the register flow.
     */
    private int verifyType = 0;
    /**
     * True from requesting a code until the countdown finishes or is reset; while true,
     * checkInputs does not re-enable the code button.
     */
    private boolean codeSent = false;

    /**
     * Runs for 60 seconds with a tick every second.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onFinish() {
            btnGetVerificationCode.setText(R.string.login_get_verification_code);
            codeSent = false;
            editPhone.setEnabled(true);
            btnGetVerificationCode.setEnabled(true);
            // Re-evaluates the inputs after unlocking, so if the phone field holds fewer than 11
            // characters the code button is disabled again at once.
            checkInputs();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42300 ms left shows as "42S".
            String formatTime = millisUntilFinished / 1000 + "S";
            // Disabled on every tick so the number cannot change while a code request is
            // outstanding.
            editPhone.setEnabled(false);
            btnGetVerificationCode.setText(formatTime);
        }
    };

    public static void start(Context context, int type) {
        // initViews reads the "type" extra with a default of 0, so a caller that omits it gets the
        // bind flow.
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 请求注册、绑定账号或重置密码的时候，不允许用户修改输入的内容
     */
    private void setInputsEnabled(boolean enabled) {
        // Passing true disables all four fields and swaps the finish button for the progress
        // wheel; false restores them. checkInputs returns false while the wheel is shown.
        if (enabled) {
            editPhone.setEnabled(false);
            editVerificationCode.setEnabled(false);
            editPassword.setEnabled(false);
            editPasswordAgain.setEnabled(false);
            btnFinish.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            editPhone.setEnabled(true);
            editVerificationCode.setEnabled(true);
            editPassword.setEnabled(true);
            editPasswordAgain.setEnabled(true);
            btnFinish.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        verifyType = getIntent().getIntExtra("type", 0);
        appContext = this;
        presenter = new VerifyCodePresenter(this, this);
        // Both buttons start disabled until checkInputs finds enough input.
        btnGetVerificationCode.setEnabled(false);
        btnFinish.setEnabled(false);
        if(verifyType == 0){
            String phone = UserPrefs.getInstance().getPhone();
            if(phone != null && !TextUtils.isEmpty(phone)){// 如果手机号已经存在，更新之
                editPhone.setText(phone);
            }
            textLayoutPassword.setHint(getResources().getString(R.string.login_hint_input_password_new));
            textLayoutPasswordAgain.setHint(getResources().getString(R.string.login_hint_input_password_new_again));
        }else{
            textInfo.setText(R.string.login_fast_register);
            btnFinish.setText(R.string.regsiter);
            textLayoutPassword.setHint(getResources().getString(R.string.login_hint_input_password));
            textLayoutPasswordAgain.setHint(getResources().getString(R.string.login_hint_input_password_again));
        }
        // On the Done action the form is submitted only if checkInputs passes; Done always returns
        // true so the action counts as handled, other actions return false for default handling.
        editPasswordAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (checkInputs()) {
                        onClickFinish();
                    }
                    return true;
                }
                return false;
            }
        });

        KeyboardUtils.setSoftInputVisible(this, false);
    }

    @OnClick(R.id.imgv_close)
    public void onClickClose() {
        KeyboardUtils.setSoftInputVisible(this, false);
        finish();
    }

    /**
     * Returns true only when no submit is in progress, the phone field has at least 11 characters
     * and the code and both passwords are non-empty. It also sets the buttons: with a 10-character
     * phone both are disabled; with 11 characters and an empty code only the code button is
     * enabled.
     */
    private boolean checkInputs() {
        boolean complete = false;

        if (progressWheel.isShown()) {// 正在提交注册或重置密码，禁止修改
            complete = false;
        } else {
            String username = editPhone.getText().toString();
            // Only the length is checked here; the full phone check happens in
            // onClickGetVerificationCode through PhoneValidator.
            if (username.length() < 11) {
                btnGetVerificationCode.setEnabled(false);
                btnFinish.setEnabled(false);
            } else {
                // While a code is pending the button stays as the countdown left it.
                if (!codeSent) {
                    btnGetVerificationCode.setEnabled(true);
                }
                String verifyCode = editVerificationCode.getText().toString();
                String password = editPassword.getText().toString();
                String verifyPassword = editPasswordAgain.getText().toString();

                if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)
                        || TextUtils.isEmpty(verifyPassword)) {
                    btnFinish.setEnabled(false);
                } else {
                    btnFinish.setEnabled(true);
                    complete = true;
                }
            }
        }
        return complete;
    }

    @OnTextChanged(R.id.edit_input_phone)
    public void onTextChangePhone() {
        checkInputs();
    }

    @OnTextChanged(R.id.edit_input_verification_code)
    public void onTextChangeVerificationCode() {
        checkInputs();
    }

    @OnTextChanged(R.id.edit_input_password)
    public void onTextChangePassWord() {
        checkInputs();
    }

    @OnTextChanged(R.id.edit_input_password_again)
    public void onTextChangePassWordAgain() {
        checkInputs();
    }

    @OnClick(R.id.btn_get_verification_code)
    public void onClickGetVerificationCode() {
        String phone = editPhone.getText().toString();
        // An invalid number only shows a toast; no receiver, countdown or request is started.
        if (PhoneValidator.isValid(phone)) {
            KeyboardUtils.setSoftInputVisible(this, false);
            KeyboardUtils.setSoftInputVisible(this, editPhone, false);
            // When the check returns false nothing is requested here; the REQUEST_SMS branch of
            // onRequestPermissionsResult calls requestVerificationCode instead.
            if (PermissionUtil.checkPermission(this)) {
                requestVerificationCode();
            }
        } else {
            ToastUtil.show(this, R.string.toast_msg_phone_validated);
        }
    }

    private void requestVerificationCode() {
        // The receiver is registered before the presenter call, so it is already listening when
        // the request goes out.
        registerSmsReceiver();
        // codeSent is set before the timer starts, so checkInputs calls during the countdown leave
        // the code button disabled.
        codeSent = true;
        btnGetVerificationCode.setEnabled(false);
        countDownTimer.start();

        if(verifyType == 0){
            presenter.requestBindCode(editPhone.getText().toString());
        }else{
            presenter.requestRegisterCode(editPhone.getText().toString());
        }
    }

    /**
     * Used by the error callbacks so the user can ask for a new code at once instead of waiting
     * for the countdown.
     */
    private void resetCountdown() {
        codeSent = false;
        countDownTimer.cancel();
        btnGetVerificationCode.setText(R.string.login_get_verification_code);
        editPhone.setEnabled(true);
        btnGetVerificationCode.setEnabled(true);
    }

    private void registerSmsReceiver() {
        // 重复请求验证码时先注销旧的接收器，避免泄漏
        unregisterSmsReceiver();
        smsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE puts this receiver first among the ordered receivers for the SMS
        // broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
    }

    private void unregisterSmsReceiver() {
        // Does nothing when no receiver is registered, and nulls the field after unregistering, so
        // onPause, clearNotice, refreshNotice and registerSmsReceiver can all call it without
        // unregistering twice.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish(){
        KeyboardUtils.setSoftInputVisible(this, false);
        String password = editPassword.getText().toString();
        String passwordAgain = editPasswordAgain.getText().toString();
        // On mismatch only a dialog is shown; the inputs stay editable and no request is sent.
        if(!password.equals(passwordAgain)){
            new PromptDialog.Builder(this)
                    .setMessage(R.string.login_password_no_same)
                    .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show2();
        }else{
            // 执行注册或绑定流程之后，不允许用户修改输入的内容
            setInputsEnabled(true);
            // Type 0 binds the account; any other type logs a register event and calls
            // resetPassword with the same three values.
            if(verifyType == 0) {
                presenter.bindAccount(editPhone.getText().toString(),
                        editVerificationCode.getText().toString(), password);
            }else{
                StatEvents.logRegister(this);
                presenter.resetPassword(editPhone.getText().toString(),
                        editVerificationCode.getText().toString(), password);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not change the views after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * Activity失去焦点的时候自动关闭输入法
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboards();
        // The receiver lives only while the activity is in the foreground; the countdown runs on
        // until onFinish unlocks the phone field and the code button.
        unregisterSmsReceiver();
    }

    /**
     * Hides the soft keyboard for each of the four input fields in turn.
     */
    private void hideKeyboards() {
        KeyboardUtils.setSoftInputVisible(this, editPhone, false);
        KeyboardUtils.setSoftInputVisible(this, editVerificationCode, false);
        KeyboardUtils.setSoftInputVisible(this, editPassword, false);
        KeyboardUtils.setSoftInputVisible(this, editPasswordAgain, false);
    }

    @Override
    public void showNotice() {
        ToastUtil.show(this,R.string.login_mofiy_password_success);
        // After the success toast the presenter is asked to load the password.
        presenter.loadPassword();
    }

    @Override
    public void showNoticeMessage(String msg) {
        // Resets the countdown and, by passing false, unlocks the inputs and hides the progress
        // wheel before showing the message in a dialog.
        resetCountdown();
        setInputsEnabled(false);
        new PromptDialog.Builder(this)
                .setMessage(msg)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show2();
    }
    
    @Override
    public void showNoticeWarning(String msg){
    	// Warnings are handled exactly like plain messages.
    	showNoticeMessage(msg);
    }

    @Override
    public void showNoticeError(String msg) {
        // Resets the countdown and shows the dialog, but leaves the inputs and the progress wheel
        // as they are.
        resetCountdown();
        new PromptDialog.Builder(this)
                .setMessage(msg)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show2();
    }

    @Override
    public void showNoticeTip(String msg) {
        // Same steps as showNoticeError: reset the countdown, then show the message in a dialog.
        resetCountdown();
        new PromptDialog.Builder(this)
                .setMessage(msg)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show2();
    }

    @Override
    public void clearNotice() {
        // Success: the receiver is no longer needed. Type 0 closes after 800 ms; any other type
        // opens PerfectInfoActivity and closes at once.
        unregisterSmsReceiver();

        if(verifyType == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 800);
        }else{
            PerfectInfoActivity.start(this);
            finish();
        }
    }

    @Override
    public void refreshNotice() {
        unregisterSmsReceiver();
        ToastUtil.show(this, R.string.login_auto_faile);
        // After the toast, waits 800 ms, then opens the login screen and closes this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start((Activity) appContext);
                finish();
            }
        }, 800);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissons, int[] res) {
        switch (requestCode) {
            case PermissionUtil.REQUEST_SMS:
                // Granted only when exactly RECEIVE_SMS then READ_SMS come back both granted. Both
                // branches call requestVerificationCode; the result only changes the log line.
                if(permissons.length > 1 && res.length > 1 &&
                        permissons[0].equals(Manifest.permission.RECEIVE_SMS) && res[0] == PackageManager.PERMISSION_GRANTED &&
                        permissons[1].equals(Manifest.permission.READ_SMS) && res[1] == PackageManager.PERMISSION_GRANTED){
                    // 允许授权操作，用户授权了！
                    Logger.log("VerifyCodeActivity", "SMS 权限授权成功");
                    requestVerificationCode();
                }else{
                    // 权限请求被用户拒绝，
                    Logger.log("VerifyCodeActivity", "用户拒绝授权权限 SMS");
                    requestVerificationCode();
                }
                break;
        }
        // The superclass still receives every result, including request codes not handled here.
        super.onRequestPermissionsResult(requestCode,permissons, res);
    }

    @Override
    public void showToast(String msg) {
        hideLoading();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Non-static inner class, so onReceive can write straight into editVerificationCode.
     */
    public class SmsReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("VerifyCodeActivity", "接收到SMS");

            Bundle extras = intent.getExtras();
            // The "pdus" extra holds the raw PDUs of the incoming message, one per part.
            Object[] pdus = (Object[]) extras.get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                String smsbody = smsMessage.getMessageBody();

                if (!TextUtils.isEmpty(smsbody)) {
                    // Matches six digits not preceded or followed by another digit: "code 482913
                    // valid" yields 482913, while "1234567" yields nothing.
                    Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
                    Matcher matcher = pattern.matcher(smsbody);
                    if (matcher.find()) {
                        // Setting the text fires the field's text watcher, which runs checkInputs;
                        // return stops at the first part that holds a match.
                        editVerificationCode.setText(matcher.group());
                        return;
                    }
                }

            }
        }
    }
}
