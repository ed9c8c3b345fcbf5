/*
 * Wires MoPublicActivity's toolbar, title text, placeholder view, refresh layout and recycler view
 * to their layout ids. bind looks up each required view in the source and casts it to the field's
 * type, failing with the quoted description when an id is missing; unbind sets all five fields
 * back to null so the activity stops holding the views.
 */
package com.fenritec.android.ui.activity.mo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

public class MoPublicActivity$$ViewBinder<T extends MoPublicActivity> implements ButterKnife.ViewBinder<T> {
  public MoPublicActivity$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source) {
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    activity.textTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'"));
    // The id view_data_kinfe must match the layout resource exactly as spelled here.
    activity.dataKnifeView = ((DataKnifeView)finder.castView((View)finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'"), R.id.view_data_kinfe, "field 'dataKnifeView'"));
    activity.swpRefresh = ((SuperSwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'"), R.id.swp_update, "field 'swpRefresh'"));
    activity.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_bicycle_list, "field 'recyclerView'"), R.id.recycler_bicycle_list, "field 'recyclerView'"));
  }

  @Override
  public void unbind(T activity) {
    activity.toolbar = null;
    activity.textTitle = null;
    activity.dataKnifeView = null;
    activity.swpRefresh = null;
    activity.recyclerView = null;
  }
}
