/*
 * Fills the four public fields of CysAppointWeekAdapter.AppointWeekContentViewHolder from a
 * content row: two TextViews and the morning and afternoon AppointButtons. Each id must be present
 * in the row, and each view must have its field's type for the cast to succeed.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointWeekAdapter$AppointWeekContentViewHolder$$ViewBinder<T extends CysAppointWeekAdapter.AppointWeekContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
    target.textToday = finder.castView(view, R.id.text_today, "field 'textToday'");
    view = finder.findRequiredView(source, R.id.text_week, "field 'textWeek'");
    target.textWeek = finder.castView(view, R.id.text_week, "field 'textWeek'");
    view = finder.findRequiredView(source, R.id.btn_appoint_morning, "field 'btnMorning'");
    target.btnMorning = finder.castView(view, R.id.btn_appoint_morning, "field 'btnMorning'");
    view = finder.findRequiredView(source, R.id.btn_appoint_afternoon, "field 'btnAfternoon'");
    target.btnAfternoon = finder.castView(view, R.id.btn_appoint_afternoon, "field 'btnAfternoon'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding sets every bound field to null, so the holder stops referencing the row.
    target.textToday = null;
    target.textWeek = null;
    target.btnMorning = null;
    target.btnAfternoon = null;
  }
}
