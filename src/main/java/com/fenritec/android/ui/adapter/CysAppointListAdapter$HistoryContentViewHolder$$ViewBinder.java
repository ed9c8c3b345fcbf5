/*
 * Run when HistoryContentViewHolder binds: stores the required text_name and text_id views in
 * textName and textID, which the adapter fills from the history row's CompanionVo; unbind nulls
 * both fields.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$HistoryContentViewHolder$$ViewBinder<T extends CysAppointListAdapter.HistoryContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
  }

  @Override
  public void unbind(T target) {
    target.textName = null;
    target.textID = null;
  }
}
