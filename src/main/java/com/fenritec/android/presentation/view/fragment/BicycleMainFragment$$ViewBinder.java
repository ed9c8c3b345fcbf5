/*
 * Wires the fragment's map, search label, station pager, zoom control, locate button and container
 * to their layout views, and clears those references again. bind looks up each view by id, fails
 * with the quoted field name if the layout lacks it, then casts and stores it; unbind nulls the
 * same six fields.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class BicycleMainFragment$$ViewBinder<T extends BicycleMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
    target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
    // The search label gets both a field and a click handler, and the debouncing listener passes
    // the clicked view on to target.search.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_position, "field 'vpPosition'");
    target.vpPosition = finder.castView(view, R.id.vp_position, "field 'vpPosition'");
    view = finder.findRequiredView(source, R.id.zoominout, "field 'zoominout'");
    target.zoominout = finder.castView(view, R.id.zoominout, "field 'zoominout'");
    view = finder.findRequiredView(source, R.id.btn_loc_me, "field 'btnLocMe'");
    target.btnLocMe = finder.castView(view, R.id.btn_loc_me, "field 'btnLocMe'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Drops every bound view reference, so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.bdMapView = null;
    target.tvSearch = null;
    target.vpPosition = null;
    target.zoominout = null;
    target.btnLocMe = null;
    target.container = null;
  }
}
