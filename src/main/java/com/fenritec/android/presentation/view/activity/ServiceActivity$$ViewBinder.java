/*
 * Binds ServiceActivity's WebView and toolbar fields by looking each id up in source and casting
 * it; unbind sets both back to null. A missing id makes ButterKnife fail with the quoted field
 * description.
 */
package com.fenritec.android.presentation.view.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.wbService = finder.castView(finder.findRequiredView(source, R.id.wb_service, "field 'wbService'"), R.id.wb_service, "field 'wbService'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.wbService = null;
    target.toolbar = null;
  }
}
