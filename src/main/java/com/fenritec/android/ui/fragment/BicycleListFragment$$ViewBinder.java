/*
 * Looks up the six required views of a BicycleListFragment in the source view tree, casts each to
 * its field's type, and stores it in the matching public field: the search box, the refresh
 * layout, the bicycle list, the search result list, the data status view and the list container.
 * Any missing id fails the bind and names the field.
 */
package com.fenritec.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.search.SearchLocationView;

public class BicycleListFragment$$ViewBinder<T extends BicycleListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and cast in turn, so a failure leaves earlier fields set and later fields
   * untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_bicycle_list, "field 'recyclerBicycle'");
    target.recyclerBicycle = finder.castView(view, R.id.recycler_bicycle_list, "field 'recyclerBicycle'");
    view = finder.findRequiredView(source, R.id.recycler_search_result, "field 'recyclerSearch'");
    target.recyclerSearch = finder.castView(view, R.id.recycler_search_result, "field 'recyclerSearch'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.relative_list, "field 'relativeList'");
    target.relativeList = finder.castView(view, R.id.relative_list, "field 'relativeList'");
  }

  /**
   * Nulls all six bound fields, so the fragment must not touch them after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.searchView = null;
    target.swpRefresh = null;
    target.recyclerBicycle = null;
    target.recyclerSearch = null;
    target.dataKnifeView = null;
    target.relativeList = null;
  }
}
