/*
 * Wires the fragment's three view fields to views found by id in the given source and clears them
 * again on unbind. Each lookup is required, so the finder's error for a missing view names the
 * quoted field.
 */
package com.fenritec.android.ui.fragment.cys;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysMyAppointFragment$$ViewBinder<T extends CysMyAppointFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views once its layout is released.
   */
  @Override public void unbind(T target) {
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerList = null;
  }
}
