/*
 * Fills UsualPhoneActivity's toolbar and flContent fields from the views with ids toolbar and
 * content in source, failing if either is missing. unbind sets both fields back to null.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import com.fenritec.android.R;

public class UsualPhoneActivity$$ViewBinder<T extends UsualPhoneActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.content, "field 'flContent'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.flContent = null;
  }
}
