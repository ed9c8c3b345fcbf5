/*
 * Binds the three labels of the appointment title row to the holder's fields by id: the time line
 * and two remaining-quota counters. A missing or wrongly typed view fails the lookup with the
 * field named.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter3$TimeTitleViewHolder$$ViewBinder<T extends CysAppointListAdapter3.TimeTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title_time, "field 'textTitleTime'");
    target.textTitleTime = (TextView) finder.castView(view, R.id.text_title_time, "field 'textTitleTime'");
    view = finder.findRequiredView(source, R.id.text_num_sz, "field 'textNumSz'");
    target.textNumSz = (TextView) finder.castView(view, R.id.text_num_sz, "field 'textNumSz'");
    view = finder.findRequiredView(source, R.id.text_num_sz_no, "field 'textNumSzNo'");
    target.textNumSzNo = (TextView) finder.castView(view, R.id.text_num_sz_no, "field 'textNumSzNo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the holder's references to the title row views, so setting their text after
    // this throws.
    target.textTitleTime = null;
    target.textNumSz = null;
    target.textNumSzNo = null;
  }
}
