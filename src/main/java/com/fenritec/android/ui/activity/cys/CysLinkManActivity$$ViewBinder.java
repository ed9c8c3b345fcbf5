/*
 * Wires CysLinkManActivity's views to its fields and its add icon to a click handler. bind finds
 * each required view in source by id, casts it to the field's type and stores it on target. The
 * add icon gets a debouncing listener that calls onClickImgvAdd. unbind clears the four view
 * fields so the activity no longer holds them.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysLinkManActivity$$ViewBinder<T extends CysLinkManActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
    view = finder.findRequiredView(source, R.id.imgv_add, "method 'onClickImgvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickImgvAdd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerList = null;
  }
}
