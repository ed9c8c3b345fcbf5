/*
 * Runs the change-password screen: it checks the typed passwords, asks for a verification code and
 * submits the change through a VerifyCodePresenter. Both buttons check the old password against
 * the stored encrypted one, then check that the new password and its repeat match and differ from
 * the old one. Only confirm also requires at least six characters. Sending a code sets codeSent
 * and starts a 60-second countdown on the code button. updateButtonStates, onResume and the timer
 * all read that flag. The presenter reports results through the NoticeView methods, which hide the
 * progress dialog and either show a message or close the screen.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter2.VerifyCodePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.EncryptUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.view.NoticeView;

public class EditPasswordActivity extends BaseActivity2 implements NoticeView {


  /**
   * Starts the screen with a bare intent; it reads no extras.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, EditPasswordActivity.class));
  }

  /**
   * The fields are public so the generated binder in this package can assign them directly.
   */
  @Bind(R.id.toolbar) public Toolbar toolbar;
  @Bind(R.id.edit_input_password_old) public CleanableEdittext editOldPassword;
  @Bind(R.id.edit_input_password_new) public CleanableEdittext editNewPassword;
  @Bind(R.id.edit_input_password_again) public CleanableEdittext editAgainPassword;
  @Bind(R.id.edit_input_verification_code) public CleanableEdittext editVerifiCode;
  @Bind(R.id.btn_get_verification_code) public Button btnGetVerifiCode;
  @Bind(R.id.btn_confirm) public Button btnConfirm;

  /**
   * Created in initToolbar during onCreate, so getPresenter returns null before then.
   */
  private VerifyCodePresenter presenter;
  /**
   * Created lazily by showError and reused afterwards; hideLoading does nothing while it is still
   * null.
   */
  private ProgressDialog progressDialog;
  /**
   * True from the moment a code is requested until the countdown finishes. While it is true,
   * updateButtonStates leaves the code button disabled and onResume restarts the countdown.
   */
  private boolean codeSent = false;

  /**
   * Counts down 60000 ms in 1000 ms ticks and shows the remaining seconds on the code button.
   */
  private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
    @Override
    public void onFinish() {
      // Restores the button's label and enables it whatever the fields hold; the next text change
      // runs updateButtonStates again.
      btnGetVerifiCode.setText(R.string.login_get_verification_code);
      codeSent = false;
      btnGetVerifiCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division drops the fraction: 42999 ms left becomes 42 and shows as "42S".
      String timeCount = millisUntilFinished / 1000 + "S";
      btnGetVerifiCode.setText(timeCount);
    }
  };


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar();
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    // setSupportActionBar has just installed the toolbar, which is why getSupportActionBar returns
    // it here.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setDisplayUseLogoEnabled(false);

    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    presenter = new VerifyCodePresenter(this, this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The home arrow closes the screen, and the item still goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit_password;
  }

  /**
   * hide keeps the dialog object, so showError can show it again.
   */
  @Override public void hideLoading() {
    if (progressDialog != null) {
      progressDialog.hide();
    }
  }

  /**
   * Runs the checks in order and stops at the first one that fails, after showing its toast. For
   * example, if the old password matches and the new password and its repeat are both "abc12", the
   * length check stops the change at 5 < 6.
   */
  @OnClick(R.id.btn_confirm)
  public void onClickBtnConfirm() {

    try {

      // The stored password is kept hashed, so the entered one is hashed before comparing
      String oldPasswordSha1 = EncryptUtils.encrypt(editOldPassword.getText().toString());
      if (!UserPrefs.getInstance().getSha1Password().equals(oldPasswordSha1)) {
        ToastUtil.show(EditPasswordActivity.this, "原密码输入错误");
        return;
      }

      String newPassword = editNewPassword.getText().toString();
      String againPassword = editAgainPassword.getText().toString();

      // The match is exact and case-sensitive, so trailing spaces count.
      if (!newPassword.equals(againPassword)) {
        ToastUtil.show(EditPasswordActivity.this, "新密码输入不一致");
        return;
      }

      // This minimum is checked only here, not before a code is requested.
      if (newPassword.length() < 6) {
        ToastUtil.show(EditPasswordActivity.this, "密码长度不能小于6个字符");
        return;
      }

      // Compares encrypted forms, so a new password whose text is the same as the old one is
      // rejected.
      if (oldPasswordSha1.equals(EncryptUtils.encrypt(newPassword))) {
        ToastUtil.show(EditPasswordActivity.this, "新密码与旧密码相同");
        return;
      }

      // showError is used here to open the progress dialog with this message while the request
      // runs.
      showError("正在修改密码...");

      // Sends the stored phone number, the typed code and the new password as typed.
      presenter.bindAccount(UserPrefs.getInstance().getPhone(), editVerifiCode.getText().toString(),
          newPassword);
    } catch (Exception e) {
    }
  }

  @OnClick(R.id.btn_get_verification_code)
  public void onClickBtnGetVerfiCode() {
    // Hides the keyboard first so it does not cover the toasts that follow.
    hideKeyboards();
    try {
      String oldPasswordSha1 = EncryptUtils.encrypt(editOldPassword.getText().toString());
      if (!UserPrefs.getInstance().getSha1Password().equals(oldPasswordSha1)) {
        ToastUtil.show(EditPasswordActivity.this, "原密码输入错误");
        return;
      }

      String newPassword = editNewPassword.getText().toString();
      String againPassword = editAgainPassword.getText().toString();
      if (!newPassword.equals(againPassword)) {
        ToastUtil.show(EditPasswordActivity.this, "新密码输入不一致");
        return;
      }

      if (oldPasswordSha1.equals(EncryptUtils.encrypt(newPassword))) {
        ToastUtil.show(EditPasswordActivity.this, "新密码与旧密码相同");
        return;
      }

      // Reached only when all three checks pass.
      requestVerifiCode();

    } catch (Exception e) {
    }
  }

  @OnTextChanged(R.id.edit_input_password_old)
  public void onTextChangedOldPassword() {
    updateButtonStates();
  }

  @OnTextChanged(R.id.edit_input_password_new)
  public void onTextChangedNewPassword() {
    updateButtonStates();
  }

  @OnTextChanged(R.id.edit_input_password_again)
  public void onTextChangedAgainPassword() {
    updateButtonStates();
  }

  @OnTextChanged(R.id.edit_input_verification_code)
  public void onTextChangedVerifiCode() {
    updateButtonStates();
  }

  /**
   * codeSent is set before the countdown starts so that text changes made meanwhile keep the
   * button disabled. The "sent" toast appears before the presenter is called, whatever the result
   * turns out to be.
   */
  private void requestVerifiCode() {
    codeSent = true;
    btnGetVerifiCode.setEnabled(false);

    countDownTimer.start();
    ToastUtil.show(EditPasswordActivity.this, "验证码已发送");
    presenter.requestBindCode(UserPrefs.getInstance().getPhone());
  }

  /**
   * If any password field is empty, both buttons are disabled. Once all three are filled, the code
   * button is enabled only if no code is pending, and confirm is enabled only if a code has been
   * typed. For example, with all three passwords and a code filled in while the countdown runs,
   * confirm is enabled and the code button stays disabled.
   */
  private void updateButtonStates() {
    if (editOldPassword.getText().toString().length() < 1) {
      btnConfirm.setEnabled(false);
      btnGetVerifiCode.setEnabled(false);
    } else if (editNewPassword.getText().toString().length() < 1) {
      btnConfirm.setEnabled(false);
      btnGetVerifiCode.setEnabled(false);
    } else if (editAgainPassword.getText().toString().length() < 1) {
      btnConfirm.setEnabled(false);
      btnGetVerifiCode.setEnabled(false);
    } else {
      if (!codeSent) {
        btnGetVerifiCode.setEnabled(true);
      }

      if (editVerifiCode.getText().toString().length() < 1) {
        btnConfirm.setEnabled(false);
      } else {
        btnConfirm.setEnabled(true);
      }
    }
  }

  private void hideKeyboards() {
    KeyboardUtils.setSoftInputVisible(EditPasswordActivity.this, editOldPassword, false);
    KeyboardUtils.setSoftInputVisible(EditPasswordActivity.this, editNewPassword, false);
    KeyboardUtils.setSoftInputVisible(EditPasswordActivity.this, editAgainPassword, false);
    KeyboardUtils.setSoftInputVisible(EditPasswordActivity.this, editVerifiCode, false);
  }

  /**
   * Hides the progress dialog, shows the success toast and closes the screen from DelayUtil's
   * onEnd callback, which is given 1000.
   */
  @Override public void showNotice() {

    hideLoading();
    ToastUtil.show(this, R.string.login_mofiy_password_success);

    DelayUtil.runDelayed(1000, new DelayUtil.DualCallback() {
      @Override public void onStart() {

      }

      @Override public void onEnd() {
        finish();
      }
    });

  }

  @Override public void showNoticeWarning(String msg) {

  }

  /**
   * Shows msg in a one-button dialog and leaves the progress dialog as it is.
   */
  @Override public void showNoticeError(String msg) {
    new PromptDialog.Builder(this).setMessage(msg)
        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
          @Override public void onClick2(Dialog dialog, int which) {
            dialog.dismiss();
          }
        })
        .show2();
  }

  /**
   * Shows the same success toast as showNotice, then closes the screen 800 ms later through a
   * Handler on the thread that calls this method.
   */
  @Override public void clearNotice() {
    hideLoading();
    ToastUtil.show(this, R.string.login_mofiy_password_success);
    new Handler().postDelayed(new Runnable() {
      public void run() {
        finish();
      }
    }, 800);

  }

  @Override public void showNoticeTip(String msg) {
    new PromptDialog.Builder(this).setMessage(msg)
        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
          @Override public void onClick2(Dialog dialog, int which) {
            dialog.dismiss();
          }
        })
        .show2();
  }

  /**
   * Shows the login-failure toast and after 800 ms opens LoginActivity from the base class's
   * context field, cast to Activity, then closes this screen.
   */
  @Override public void refreshNotice() {
    hideLoading();
    ToastUtil.show(this, R.string.login_auto_faile);

    new Handler().postDelayed(new Runnable() {
      public void run() {

        LoginActivity.start((Activity) EditPasswordActivity.this.context);
        finish();
      }
    }, 800);
  }

  /**
   * Hides the progress dialog first so the prompt is not shown behind it.
   */
  @Override public void showNoticeMessage(String message) {
    hideLoading();

    new PromptDialog.Builder(this).setMessage(message)
        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
          @Override public void onClick2(Dialog dialog, int which) {
            dialog.dismiss();
          }
        })
        .show2();
  }


  /**
   * Back first pops a fragment if there is one; the screen closes only when nothing was popped.
   */
  @Override public void onBackPressed() {
    if (!getSupportFragmentManager().popBackStackImmediate()) {
      super.onBackPressed();
    }
  }

  /**
   * Stops the countdown while the screen is hidden; codeSent stays true so onResume can start it
   * again.
   */
  @Override public void onPause() {
    super.onPause();
    hideKeyboards();
    countDownTimer.cancel();
  }

  /**
   * start begins again from the full 60000 ms, so a countdown paused at 30S resumes from the start
   * rather than from 30.
   */
  @Override public void onResume() {
    super.onResume();
    if (codeSent) {
      countDownTimer.start();
    }
  }

  /**
   * Despite its name, this shows a cancelable progress dialog with the message, creating the
   * dialog on first use.
   */
  @Override public void showError(String message) {

    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(true);
    }

    progressDialog.setMessage(message);
    progressDialog.show();
  }

  /**
   * Only hides the progress dialog; message is not shown.
   */
  @Override
  public void showToast(String message) {
    hideLoading();

  }

}
