/*
 * Fills the fragment's four view fields from the inflated layout on bind and sets them back to
 * null on unbind. Each lookup goes through findRequiredView, which fails with the quoted field
 * description when the id is absent; castView then converts the view to the field's declared type.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WelfareMapFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WelfareMapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same find-then-cast pair once per field, reusing the local view variable between the
   * lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
    target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relativeBottom'");
    target.relativeBottom = finder.castView(view, R.id.relative_bottom, "field 'relativeBottom'");
    view = finder.findRequiredView(source, R.id.view_pager_position, "field 'viewPagerPosition'");
    target.viewPagerPosition = finder.castView(view, R.id.view_pager_position, "field 'viewPagerPosition'");
  }

  /**
   * After this runs, the fragment's view fields are null, so fragment code that may run later must
   * check them before use.
   */
  @Override public void unbind(T target) {
    target.magicIndicator = null;
    target.bdMapView = null;
    target.relativeBottom = null;
    target.viewPagerPosition = null;
  }
}
