/*
 * Click listener that the view binder attaches to the picture button; DebouncingOnClickListener
 * hands each accepted click to doClick, which forwards the view to the activity's click_pic.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MOPublishActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final MOPublishActivity$$ViewBinder binder;

  final MOPublishActivity activity;

  MOPublishActivity$$ViewBinder$1(
      MOPublishActivity$$ViewBinder binder, MOPublishActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_pic(view);
  }
}
