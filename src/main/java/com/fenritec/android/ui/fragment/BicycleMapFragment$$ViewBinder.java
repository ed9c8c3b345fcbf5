/*
 * Wires the four views that BicycleMapFragment marks with @Bind. bind looks up each required view
 * by id in the source and casts it onto the matching public field. unbind nulls the same fields,
 * so the fragment drops its view references once its view is destroyed.
 */
package com.fenritec.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.fenritec.android.R;
import com.fenritec.android.ui.component.search.SearchLocationView;

public class BicycleMapFragment$$ViewBinder<T extends BicycleMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup pairs findRequiredView with castView. The quoted description names the field
        // in the error ButterKnife raises when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.recycler_search_result, "field 'recyclerSearchResult'");
        target.recyclerSearchResult = finder.castView(view, R.id.recycler_search_result, "field 'recyclerSearchResult'");
        view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
        target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
        view = finder.findRequiredView(source, R.id.vp_position, "field 'vpPosition'");
        target.vpPosition = finder.castView(view, R.id.vp_position, "field 'vpPosition'");
    }

    @Override
    public void unbind(T target) {
        target.searchView = null;
        target.recyclerSearchResult = null;
        target.bdMapView = null;
        target.vpPosition = null;
    }
}
