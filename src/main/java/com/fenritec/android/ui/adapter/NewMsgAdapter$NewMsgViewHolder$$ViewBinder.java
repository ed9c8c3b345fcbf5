/*
 * Looks up each of the four child views of a message row by resource id, casts it to its widget
 * type and stores it in the matching public field of the holder. unbind sets those same four
 * fields back to null so the holder stops referencing the views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class NewMsgAdapter$NewMsgViewHolder$$ViewBinder<T extends NewMsgAdapter.NewMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed along so that a missing id or a wrong widget type is
    // reported by field name.
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = (TextView) finder.castView(view, R.id.text_time, "field 'textTime'");
    view = (View) finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = (TextView) finder.castView(view, R.id.text_content, "field 'textContent'");
    view = (View) finder.findRequiredView(source, R.id.imgv_point, "field 'imgvPoint'");
    target.imgvPoint = (ImageView) finder.castView(view, R.id.imgv_point, "field 'imgvPoint'");
  }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textTime = null;
    target.textContent = null;
    target.imgvPoint = null;
  }
}
