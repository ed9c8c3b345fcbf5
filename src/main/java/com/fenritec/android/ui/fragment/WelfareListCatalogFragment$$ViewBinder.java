/*
 * Binds the catalog fragment's three list views to its public fields by id and casting, and unbind
 * sets them back to null so the fragment keeps no views once its view is gone.
 */
package com.fenritec.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

public class WelfareListCatalogFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WelfareListCatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.swp_info, "field 'swpInfo'");
    target.swpInfo = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swp_info, "field 'swpInfo'");
    view = finder.findRequiredView(source, R.id.recycler_info, "field 'recyclerInfo'");
    target.recyclerInfo = (RecyclerView) finder.castView(view, R.id.recycler_info, "field 'recyclerInfo'");
    view = finder.findRequiredView(source, R.id.view_dataKnife, "field 'dataKnifeView'");
    target.dataKnifeView = (DataKnifeView) finder.castView(view, R.id.view_dataKnife, "field 'dataKnifeView'");
  }

  @Override
  public void unbind(T target) {
    target.swpInfo = null;
    target.recyclerInfo = null;
    target.dataKnifeView = null;
  }
}
