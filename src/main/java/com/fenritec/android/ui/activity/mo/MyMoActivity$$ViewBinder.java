/*
 * Binds MyMoActivity's layout: bind finds the toolbar, empty-list text, data placeholder, swipe
 * layout and recycler view by id, failing on any that is missing, and casts each onto the target's
 * public field. It also attaches a debounced click listener on the camera image that calls
 * onClickCamera. unbind nulls the five fields but leaves the listener on the view.
 */
package com.fenritec.android.ui.activity.mo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

public class MyMoActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.mo.MyMoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_no_mo_datas, "field 'textNoMoDatas'");
    target.textNoMoDatas = finder.castView(view, R.id.text_no_mo_datas, "field 'textNoMoDatas'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_bicycle_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_bicycle_list, "field 'recyclerView'");
    // The found view is reused only to attach the listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.imgv_camera, "method 'onClickCamera'");
    // DebouncingOnClickListener drops taps that come too quickly after a previous one, so a double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCamera();
      }
    });
  }

  /**
   * Only fields are cleared here; the camera view's click listener set in bind is not removed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textNoMoDatas = null;
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerView = null;
  }
}
