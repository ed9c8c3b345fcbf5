/*
 * Connects WebUrlActivity's public view fields and click handlers to its inflated layout for
 * ButterKnife. bind looks up each view by id in source, casts it to the field's type and stores it
 * on the target. It also attaches debounced click listeners for the refresh, close and go-here
 * views. unbind later clears the same eight fields.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class WebUrlActivity$$ViewBinder<T extends WebUrlActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in that error. A renamed or removed id therefore fails here at bind
    // time, not later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // The listener calls back through target, which is why target is final.
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_close, "field 'imgvClose' and method 'onClickImgvClose'");
    target.imgvClose = finder.castView(view, R.id.imgv_close, "field 'imgvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImgvClose();
      }
    });
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.linear_web_view, "field 'layoutWebView'");
    target.layoutWebView = finder.castView(view, R.id.linear_web_view, "field 'layoutWebView'");
    view = finder.findRequiredView(source, R.id.web_url, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_url, "field 'webView'");
    view = finder.findRequiredView(source, R.id.linear_go_here, "field 'linearGoHere' and method 'onClickGoHere'");
    target.linearGoHere = finder.castView(view, R.id.linear_go_here, "field 'linearGoHere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoHere();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.toolbar = null;
    target.textTitle = null;
    target.btnRefresh = null;
    target.imgvClose = null;
    target.dataKnifeView = null;
    target.layoutWebView = null;
    target.webView = null;
    target.linearGoHere = null;
  }
}
