/*
 * A ButterKnife debouncing click listener that passes each accepted click to click_btn_mygov on
 * the MainActivity it was built with; the clicked view is not used.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity target;

  MainActivity$$ViewBinder$2(MainActivity$$ViewBinder binder, MainActivity paramMainActivity) {
    this.binder = binder;
    this.target = paramMainActivity;
  }

  @Override
  public void doClick(View p0) {
    this.target.click_btn_mygov();
  }
}
