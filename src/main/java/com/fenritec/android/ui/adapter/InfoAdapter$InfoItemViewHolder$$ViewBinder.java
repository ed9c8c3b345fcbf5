/*
 * Wires the five view fields of an info row holder to views in the inflated row and clears them
 * again on unbind. Each view is looked up by id. Every lookup is required: if an id is missing,
 * the finder throws, and the quoted field name appears in that error.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class InfoAdapter$InfoItemViewHolder$$ViewBinder<T extends com.fenritec.android.ui.adapter.InfoAdapter.InfoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_pic, "field 'imgvPic'");
    target.imgvPic = finder.castView(view, R.id.imgv_pic, "field 'imgvPic'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_read_count, "field 'textReadCount'");
    target.textReadCount = finder.castView(view, R.id.text_read_count, "field 'textReadCount'");
    view = finder.findRequiredView(source, R.id.view_toutiao, "field 'viewTouTiao'");
    // The field is typed as a plain View, so the lookup result is assigned without castView.
    target.viewTouTiao = view;
  }

  @Override public void unbind(T target) {
    target.imgvPic = null;
    target.textTitle = null;
    target.textTime = null;
    target.textReadCount = null;
    target.viewTouTiao = null;
  }
}
