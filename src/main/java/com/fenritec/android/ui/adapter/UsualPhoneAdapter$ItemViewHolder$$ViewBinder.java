/*
 * Binds the three views of a phone row: the clickable RelativeLayout, the name text and the number
 * text. Each is found by resource id, cast to its widget type and stored in the holder's public
 * field. unbind sets the same three fields back to null, so the holder no longer references the
 * views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class UsualPhoneAdapter$ItemViewHolder$$ViewBinder<T extends UsualPhoneAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.phone_click, "field 'phoneClick'");
    target.phoneClick = (RelativeLayout) finder.castView(view, R.id.phone_click, "field 'phoneClick'");
    view = (View) finder.findRequiredView(source, R.id.text_phone_name, "field 'textPhoneName'");
    target.textPhoneName = (TextView) finder.castView(view, R.id.text_phone_name, "field 'textPhoneName'");
    view = (View) finder.findRequiredView(source, R.id.text_phone_num, "field 'textPhoneNum'");
    target.textPhoneNum = (TextView) finder.castView(view, R.id.text_phone_num, "field 'textPhoneNum'");
  }

  @Override public void unbind(T target) {
    target.phoneClick = null;
    target.textPhoneName = null;
    target.textPhoneNum = null;
  }
}
