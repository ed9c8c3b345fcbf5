/*
 * Binds the four header views of an appointment detail into a
 * CysAppointDetail2Adapter.HeaderViewHolder: the travel date, the time slot, the status and the
 * creation time. bind finds each one by id in the source, failing with the quoted field name if it
 * is missing, and casts it into the field. The slot field keeps its spelling textTimmHm. unbind
 * sets all four fields back to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointDetail2Adapter$HeaderViewHolder$$ViewBinder<T extends CysAppointDetail2Adapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_time_ymd, "field 'textTimeYmd'");
    target.textTimeYmd = finder.castView(view, R.id.text_time_ymd, "field 'textTimeYmd'");
    view = finder.findRequiredView(source, R.id.text_time_hm, "field 'textTimmHm'");
    target.textTimmHm = finder.castView(view, R.id.text_time_hm, "field 'textTimmHm'");
    view = finder.findRequiredView(source, R.id.text_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_state, "field 'textState'");
    view = finder.findRequiredView(source, R.id.text_time_create, "field 'textTimeCreate'");
    target.textTimeCreate = finder.castView(view, R.id.text_time_create, "field 'textTimeCreate'");
  }

  @Override
  public void unbind(T target) {
    target.textTimeYmd = null;
    target.textTimmHm = null;
    target.textState = null;
    target.textTimeCreate = null;
  }
}
