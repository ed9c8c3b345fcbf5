/*
 * Fills WifiActivity's toolbar and mContent fields from the views with ids toolbar and fl_content
 * in source, failing if either is missing. unbind sets both fields back to null.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import com.fenritec.android.R;

public class WifiActivity$$ViewBinder<T extends WifiActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.fl_content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mContent = null;
  }
}
