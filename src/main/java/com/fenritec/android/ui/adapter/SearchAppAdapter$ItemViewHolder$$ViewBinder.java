/*
 * Finds the icon, name and summary views of a search result row by resource id, casts each to its
 * widget type and stores it in the holder's public field. unbind sets those three fields back to
 * null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class SearchAppAdapter$ItemViewHolder$$ViewBinder<T extends SearchAppAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing the field description lets a missing view or a wrong type be reported by field name.
    view = (View) finder.findRequiredView(source, R.id.imgv_pic, "field 'imgvPic'");
    target.imgvPic = (ImageView) finder.castView(view, R.id.imgv_pic, "field 'imgvPic'");
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.text_summary, "field 'textSummary'");
    target.textSummary = (TextView) finder.castView(view, R.id.text_summary, "field 'textSummary'");
  }

  @Override public void unbind(T target) {
    target.imgvPic = null;
    target.textName = null;
    target.textSummary = null;
  }
}
