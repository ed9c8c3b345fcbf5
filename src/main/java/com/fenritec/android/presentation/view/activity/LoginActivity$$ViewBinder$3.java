/*
 * Forwards a click on the forgot-password text to LoginActivity.click_tv_forget. The debouncing
 * base class drops repeat clicks that arrive before the first has been handled.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  private final LoginActivity$$ViewBinder binder;

  private final LoginActivity activity;

  LoginActivity$$ViewBinder$3(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_tv_forget(view);
  }
}
