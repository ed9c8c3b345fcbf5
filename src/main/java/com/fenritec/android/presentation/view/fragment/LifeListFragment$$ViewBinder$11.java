/*
 * Forwards debounced clicks on tv_cljtwfcx to click_tv_cljtwfcx on the fragment held in target,
 * which bind passes in with the binder.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LifeListFragment$$ViewBinder$11 extends DebouncingOnClickListener {
  final LifeListFragment$$ViewBinder binder;
  final LifeListFragment target;

  LifeListFragment$$ViewBinder$11(LifeListFragment$$ViewBinder binder, LifeListFragment fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed through unchanged.
    this.target.click_tv_cljtwfcx(view);
  }
}
