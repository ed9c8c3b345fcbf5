/*
 * Binds the status, creation-time and travel-time TextViews of CysHistoryAdapter.HistoryViewHolder
 * to views in a history row. The ids are text_data_create and text_data_appoint while the fields
 * are textDateCreate and textDateAppoint, so the ids must match the layout and not the field
 * names.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysHistoryAdapter$HistoryViewHolder$$ViewBinder<T extends CysHistoryAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_appoint_status, "field 'textAppointStatus'");
    target.textAppointStatus = finder.castView(view, R.id.text_appoint_status, "field 'textAppointStatus'");
    view = finder.findRequiredView(source, R.id.text_data_create, "field 'textDateCreate'");
    target.textDateCreate = finder.castView(view, R.id.text_data_create, "field 'textDateCreate'");
    view = finder.findRequiredView(source, R.id.text_data_appoint, "field 'textDateAppoint'");
    target.textDateAppoint = finder.castView(view, R.id.text_data_appoint, "field 'textDateAppoint'");
  }

  @Override
  public void unbind(T target) {
    // All three fields are cleared, so the holder keeps no views of the row.
    target.textAppointStatus = null;
    target.textDateCreate = null;
    target.textDateAppoint = null;
  }
}
