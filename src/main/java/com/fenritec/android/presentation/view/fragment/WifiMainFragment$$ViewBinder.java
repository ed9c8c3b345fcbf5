/*
 * Binds the map view and the search text view from the given source into a WifiMainFragment, wires
 * a debounced click on the search view to the fragment's search method, and nulls both fields
 * again on unbind.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.fenritec.android.R;

public class WifiMainFragment$$ViewBinder<T extends WifiMainFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
    target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
    // The same view lookup serves both the tvSearch field and the click handler, so a missing view
    // fails once and names both uses.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.bdMapView = null;
    target.tvSearch = null;
  }
}
