/*
 * Binds the time title holder's title text and its two remaining-places counters by id and type on
 * bind, and nulls them on unbind.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$TimeTitleViewHolder$$ViewBinder<T extends CysAppointListAdapter2.TimeTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups: an absent view or a view of the wrong type throws, with the quoted field
    // name in the message.
    view = finder.findRequiredView(source, R.id.text_title_time, "field 'textTitleTime'");
    target.textTitleTime = finder.castView(view, R.id.text_title_time, "field 'textTitleTime'");
    view = finder.findRequiredView(source, R.id.text_num_sz, "field 'textNumSz'");
    target.textNumSz = finder.castView(view, R.id.text_num_sz, "field 'textNumSz'");
    view = finder.findRequiredView(source, R.id.text_num_sz_no, "field 'textNumSzNo'");
    target.textNumSzNo = finder.castView(view, R.id.text_num_sz_no, "field 'textNumSzNo'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the three fields in the order bind set them.
    target.textTitleTime = null;
    target.textNumSz = null;
    target.textNumSzNo = null;
  }
}
