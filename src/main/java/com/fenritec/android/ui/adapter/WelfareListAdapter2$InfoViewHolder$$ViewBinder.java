/*
 * Binds the four views of a welfare info row: the clickable RelativeLayout, the cover image, the
 * name text and the location text. Each is looked up by resource id, cast to its widget type and
 * stored in the holder's public field. unbind sets the same four fields back to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WelfareListAdapter2$InfoViewHolder$$ViewBinder<T extends WelfareListAdapter2.InfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong widget type is reported with the field description given here.
    view = (View) finder.findRequiredView(source, R.id.relative_view, "field 'relativeView'");
    target.relativeView = (RelativeLayout) finder.castView(view, R.id.relative_view, "field 'relativeView'");
    view = (View) finder.findRequiredView(source, R.id.imgv_bg, "field 'imgvBg'");
    target.imgvBg = (ImageView) finder.castView(view, R.id.imgv_bg, "field 'imgvBg'");
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.text_location, "field 'textLocation'");
    target.textLocation = (TextView) finder.castView(view, R.id.text_location, "field 'textLocation'");
  }

  @Override public void unbind(T target) {
    target.relativeView = null;
    target.imgvBg = null;
    target.textName = null;
    target.textLocation = null;
  }
}
