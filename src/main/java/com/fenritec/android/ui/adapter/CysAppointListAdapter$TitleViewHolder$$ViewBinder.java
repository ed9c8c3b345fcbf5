/*
 * Run when TitleViewHolder binds: finds the required text_time, text_sz_no and text_sz views and
 * stores them in the matching fields, which the adapter fills with the time and the two counts;
 * unbind nulls all three.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$TitleViewHolder$$ViewBinder<T extends CysAppointListAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_sz_no, "field 'textSzNo'");
    target.textSzNo = finder.castView(view, R.id.text_sz_no, "field 'textSzNo'");
    view = finder.findRequiredView(source, R.id.text_sz, "field 'textSz'");
    target.textSz = finder.castView(view, R.id.text_sz, "field 'textSz'");
  }

  @Override
  public void unbind(T target) {
    target.textTime = null;
    target.textSzNo = null;
    target.textSz = null;
  }
}
