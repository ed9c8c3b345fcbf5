/*
 * Looks up the four text views of a history row by their ids and stores each one, cast to the
 * field's declared type, in the matching holder field. unbind sets the same four fields back to
 * null so the holder stops referencing the row's views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysHistoryAdapter2$HistoryViewHolder$$ViewBinder<T extends CysHistoryAdapter2.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row layout, and the quoted field name
    // goes into that failure message.
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_state, "field 'textState'");
    view = finder.findRequiredView(source, R.id.text_time_creat, "field 'textTimeCreate'");
    target.textTimeCreate = finder.castView(view, R.id.text_time_creat, "field 'textTimeCreate'");
    view = finder.findRequiredView(source, R.id.text_detail, "field 'textDetail'");
    target.textDetail = finder.castView(view, R.id.text_detail, "field 'textDetail'");
  }

  @Override public void unbind(T target) {
    target.textTime = null;
    target.textState = null;
    target.textTimeCreate = null;
    target.textDetail = null;
  }
}
