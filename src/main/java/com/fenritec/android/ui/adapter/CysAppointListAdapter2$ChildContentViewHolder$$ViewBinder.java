/*
 * Fills the five view fields of a child row from its layout on bind, and nulls the same five on
 * unbind so the holder no longer references those views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$ChildContentViewHolder$$ViewBinder<T extends CysAppointListAdapter2.ChildContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an absent id makes ButterKnife throw with the quoted field name,
    // and castView fails in the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.view_swp, "field 'swipeMenuView'");
    target.swipeMenuView = finder.castView(view, R.id.view_swp, "field 'swipeMenuView'");
    view = finder.findRequiredView(source, R.id.swipe_content, "field 'swpMenuContent'");
    target.swpMenuContent = finder.castView(view, R.id.swipe_content, "field 'swpMenuContent'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Clears the fields in the same order bind set them.
   */
  @Override
  public void unbind(T target) {
    target.swipeMenuView = null;
    target.swpMenuContent = null;
    target.textName = null;
    target.textID = null;
    target.btnDelete = null;
  }
}
