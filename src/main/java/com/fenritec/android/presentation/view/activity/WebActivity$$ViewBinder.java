/*
 * Binds WebActivity's six view fields: backdrop image, toolbar, collapsing toolbar, app bar, web
 * view and coordinator root. It looks up each id in source and casts the view to the field's type,
 * and unbind sets all six back to null. Each lookup fails with the given description if the view
 * is missing, so the layout must contain every one of these ids.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import com.fenritec.android.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
    target.backdrop = finder.castView(view, R.id.backdrop, "field 'backdrop'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    // castView also fails with the description if the view found under wv_web cannot be cast to
    // the WebView field type.
    view = finder.findRequiredView(source, R.id.wv_web, "field 'wvWeb'");
    target.wvWeb = finder.castView(view, R.id.wv_web, "field 'wvWeb'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  @Override public void unbind(T target) {
    target.backdrop = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.wvWeb = null;
    target.mainContent = null;
  }
}
