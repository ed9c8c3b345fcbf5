/*
 * Forwards a click on the login button to LoginActivity.click_btnlogin. The debouncing base class
 * drops repeat clicks, so a double tap sends one login request.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  private final LoginActivity$$ViewBinder binder;

  private final LoginActivity activity;

  LoginActivity$$ViewBinder$4(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_btnlogin(view);
  }
}
