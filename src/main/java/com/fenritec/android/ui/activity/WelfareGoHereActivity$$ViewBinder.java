/*
 * Binds WelfareGoHereActivity's toolbar and title views for ButterKnife. findRequiredView throws
 * if either id is missing, unbind nulls both fields, and no click handlers are attached.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class WelfareGoHereActivity$$ViewBinder<T extends WelfareGoHereActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
  }
}
