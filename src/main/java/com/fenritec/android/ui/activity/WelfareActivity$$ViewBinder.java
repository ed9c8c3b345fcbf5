/*
 * Binds WelfareActivity's toolbar and map-button fields, plus its map and close click handlers, to
 * the layout for ButterKnife, and clears the two fields again in unbind.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgv_btn_map, "field 'imgBtnMap' and method 'onClickBtnMap'");
    target.imgBtnMap = finder.castView(view, R.id.imgv_btn_map, "field 'imgBtnMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnMap();
      }
    });
    // The close view is bound only for its click method, so it has no field and unbind has nothing
    // to clear for it. A missing id still throws at bind time.
    view = finder.findRequiredView(source, R.id.imgv_btn_close, "method 'onClickBtnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imgBtnMap = null;
  }
}
