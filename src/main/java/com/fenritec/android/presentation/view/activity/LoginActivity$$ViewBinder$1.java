/*
 * Forwards a click on the close view to LoginActivity.click_iv_login_close. The debouncing base
 * class ignores further clicks on any such listener until the first has been handled.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  private final LoginActivity$$ViewBinder binder;

  private final LoginActivity activity;

  LoginActivity$$ViewBinder$1(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_iv_login_close(view);
  }
}
