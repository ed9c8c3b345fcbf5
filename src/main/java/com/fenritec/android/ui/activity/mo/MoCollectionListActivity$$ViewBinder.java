/*
 * Connects MoCollectionListActivity to its layout: bind finds the toolbar, the status view, the
 * swipe-refresh container and the list by id and stores each in the activity's field. It throws if
 * an id is absent or a view has the wrong type. unbind sets all four fields back to null, and no
 * click handlers are wired.
 */
package com.fenritec.android.ui.activity.mo;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoCollectionListActivity$$ViewBinder<T extends MoCollectionListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_bicycle_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_bicycle_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerView = null;
  }
}
