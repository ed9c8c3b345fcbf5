/*
 * Routes clicks on the tv_zbwifi button to LifeListFragment.click_tv_zbwifi;
 * LifeListFragment$$ViewBinder.bind sets it on that view.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LifeListFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final LifeListFragment$$ViewBinder binder;
  final LifeListFragment target;

  LifeListFragment$$ViewBinder$1(LifeListFragment$$ViewBinder binder, LifeListFragment fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    // Reached only for clicks that the debouncing base class accepts.
    this.target.click_tv_zbwifi(view);
  }
}
