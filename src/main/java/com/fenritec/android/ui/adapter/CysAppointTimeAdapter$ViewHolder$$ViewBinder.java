/*
 * Connects the three public fields of CysAppointTimeAdapter.ViewHolder to views in an inflated row
 * and clears them again. ButterKnife.bind in the holder's constructor leads here: each id is
 * looked up in the source view and cast to the field's type, and a missing view or a wrong type
 * makes the lookup fail.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointTimeAdapter$ViewHolder$$ViewBinder<T extends CysAppointTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_view_select, "field 'linearViewSelect'");
    target.linearViewSelect = finder.castView(view, R.id.linear_view_select, "field 'linearViewSelect'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_week, "field 'textWeek'");
    target.textWeek = finder.castView(view, R.id.text_week, "field 'textWeek'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.linearViewSelect = null;
    target.textTime = null;
    target.textWeek = null;
  }
}
