/*
 * Binds the card info screen's toolbar and menu icon into the activity's fields and makes a click
 * on the icon call `onClickMenu`, ignoring a quick repeat click. `unbind` clears both fields but
 * leaves the listener on the view.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.view.View;

import com.fenritec.android.R;

public class BicycleCardInfoActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.bicycle.BicycleCardInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One lookup serves both the `imgvMenu` field and the click handler, since they share this
    // view.
    view = finder.findRequiredView(source, R.id.imgv_menu, "field 'imgvMenu' and method 'onClickMenu'");
    target.imgvMenu = finder.castView(view, R.id.imgv_menu, "field 'imgvMenu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickMenu();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgvMenu = null;
  }
}
