/*
 * Connects the three views of a main appointer row to its holder fields: bind looks each view up
 * by id and casts it to the field's type, and unbind sets the fields back to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$AppointerMainViewHolder$$ViewBinder<T extends CysAppointListAdapter2.AppointerMainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes ButterKnife throw, naming the field in the quoted text.
    view = finder.findRequiredView(source, R.id.swipe_content, "field 'swpMenuContent'");
    target.swpMenuContent = finder.castView(view, R.id.swipe_content, "field 'swpMenuContent'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
  }

  @Override
  public void unbind(T target) {
    target.swpMenuContent = null;
    target.textName = null;
    target.textID = null;
  }
}
