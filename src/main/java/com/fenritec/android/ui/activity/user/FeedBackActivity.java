/*
 * Runs a feedback screen where the user types text and sends it with the toolbar's submit action.
 * submitFeedback cuts the text to 200 characters and passes it, with the stored phone number, to a
 * CommitPresenter. The presenter reports back through the ProgressView methods. A success shows a
 * thank-you dialog that closes the screen, and a server timeout logs in again and resends the
 * current text.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter2.CommitPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.view.ProgressView;

public class FeedBackActivity extends BaseActivity2 implements ProgressView {


  public static void start(Context context) {
    context.startActivity(new Intent(context, FeedBackActivity.class));
  }

  /**
   * The fields are public so the generated binder can assign them directly.
   */
  @Bind(R.id.toolbar) public Toolbar toolbar;
  @Bind(R.id.edit_feedback) public EditText editText;

  private CommitPresenter presenter;
  /**
   * Created on the first showError call and reused; hideLoading skips it while it is null.
   */
  private ProgressDialog progressDialog;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setDisplayUseLogoEnabled(false);

    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    presenter = new CommitPresenter(this, this);
  }


  /**
   * The submit item sends the feedback, and both items still go on to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    } else if (item.getItemId() == R.id.action_submit) {
      submitFeedback();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the menu whose item selections arrive in onOptionsItemSelected.
    getMenuInflater().inflate(R.menu.menu_feek_back, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * An empty field sends nothing and shows no message. Text of 250 characters is cut to its first
   * 200 before sending.
   */
  private void submitFeedback() {
    if (editText.getText().toString().length() > 0) {
      // Overlong feedback is cut before it is sent
      String content = editText.getText().toString();
      if (content.length() > 200) {
        content = content.substring(0, 200);
      }

      // Reads the phone number when the call is made, so a resend after logging in again uses the
      // stored value at that moment.
      presenter.commit(content, UserPrefs.getInstance().getPhone());
    }
  }

  @Override protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_feed_back;
  }

  /**
   * Called when the send succeeded. A thank-you dialog appears, and the screen closes
   * 800 ms after its button is tapped.
   */
  @Override public void onCommitSuccess() {

    new PromptDialog.Builder(this).setMessage(R.string.feedback_thank)
        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
          // The 800 ms delay starts only after the button is tapped, not when the dialog opens.
          @Override public void onClick2(Dialog dialog, int which) {
            dialog.dismiss();

            new Handler().postDelayed(new Runnable() {
              public void run() {
                finish();
              }
            }, 800);
          }
        })
        .show2();
  }

  @Override public void onServerTimeout() {

    // Log in again, then resend the feedback
    LoginManager.getInstance().login(new LoginManager.LoginCallback() {
      @Override public void onSuccess() {
        // Calls submitFeedback again, which reads the field's current text, so edits made during
        // the login are what gets sent.
        submitFeedback();
      }

      @Override public void onError() {
        // Hides the progress dialog before showing the timeout prompt.
        hideLoading();
        // Inside the callback, this is the callback object, so the activity's context field is
        // passed to the builder.
        new PromptDialog.Builder(FeedBackActivity.this.context).setMessage(R.string.login_err_time_out)
            .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
              @Override public void onClick2(Dialog dialog, int which) {
                dialog.dismiss();
              }
            })
            .show2();
      }
    });
  }

  @Override public void hideLoading() {
    if (progressDialog != null) {
      progressDialog.hide();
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

  @Override
  public void showToast(String message) {
    // Hides the progress dialog first, then shows the message in a one-button dialog.
    hideLoading();
    new PromptDialog.Builder(this).setMessage(message)
            .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
              @Override public void onClick2(Dialog dialog, int which) {
                dialog.dismiss();
              }
            })
            .show2();
  }

}
