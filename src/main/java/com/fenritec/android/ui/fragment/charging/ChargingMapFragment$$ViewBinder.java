/*
 * Looks up the four views of ChargingMapFragment by id and assigns them to its public fields in a
 * single pass, so a missing id stops binding at that view with the quoted description.
 */
package com.fenritec.android.ui.fragment.charging;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class ChargingMapFragment$$ViewBinder<T extends ChargingMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_down_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_down_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.indicator_map, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.indicator_map, "field 'indicatorView'");
    view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
    target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
    view = finder.findRequiredView(source, R.id.vp_position, "field 'vpPosition'");
    target.vpPosition = finder.castView(view, R.id.vp_position, "field 'vpPosition'");
  }

  /**
   * Clears all four references so the fragment keeps no views after ButterKnife.unbind, which
   * ChargingMapFragment calls from onDestroyView.
   */
  @Override public void unbind(T target) {
    target.scrollLayout = null;
    target.indicatorView = null;
    target.bdMapView = null;
    target.vpPosition = null;
  }
}
