/*
 * Attaches CysWebActivity's toolbar, title text, web view and placeholder view to its fields by
 * id, casting each to its field's type. Every id is required, so a layout missing any of them
 * fails during bind. unbind sets all four fields to null so the activity drops its view
 * references.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysWebActivity$$ViewBinder<T extends CysWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.web_url, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_url, "field 'webView'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.webView = null;
    target.dataKnifeView = null;
  }
}
