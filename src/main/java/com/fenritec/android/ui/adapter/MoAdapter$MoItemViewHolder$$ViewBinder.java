/*
 * Connects the ten view fields of a Mo row holder to views in the inflated row by id, casting each
 * one to its field type. On unbind it sets them all back to null, so the holder stops referencing
 * the row's views. Every lookup is required: if an id is missing from the layout, the finder
 * throws, and the quoted field name shows which one.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoAdapter$MoItemViewHolder$$ViewBinder<T extends com.fenritec.android.ui.adapter.MoAdapter.MoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row's root layout; bindItem sets the click that opens the detail screen on this view.
    view = finder.findRequiredView(source, R.id.relative_mo_view, "field 'moView'");
    target.moView = finder.castView(view, R.id.relative_mo_view, "field 'moView'");
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader'");
    target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'");
    view = finder.findRequiredView(source, R.id.imgv_pic, "field 'imgvPic'");
    target.imgvPic = finder.castView(view, R.id.imgv_pic, "field 'imgvPic'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
    // These three count views show the read, comment and favour totals as plain numbers.
    view = finder.findRequiredView(source, R.id.text_info_read, "field 'textInfoRead'");
    target.textInfoRead = finder.castView(view, R.id.text_info_read, "field 'textInfoRead'");
    view = finder.findRequiredView(source, R.id.text_info_comment, "field 'textInfoComment'");
    target.textInfoComment = finder.castView(view, R.id.text_info_comment, "field 'textInfoComment'");
    view = finder.findRequiredView(source, R.id.text_info_favour, "field 'textInfoFavour'");
    target.textInfoFavour = finder.castView(view, R.id.text_info_favour, "field 'textInfoFavour'");
  }

  /**
   * Each field bound above is cleared here, so a field added to bind needs a matching line in this
   * method.
   */
  @Override public void unbind(T target) {
    target.moView = null;
    target.imgvHeader = null;
    target.imgvPic = null;
    target.textName = null;
    target.textTime = null;
    target.textContent = null;
    target.textAddress = null;
    target.textInfoRead = null;
    target.textInfoComment = null;
    target.textInfoFavour = null;
  }
}
