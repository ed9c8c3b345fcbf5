/*
 * Fills the four views of a child row when ContentChildrenViewHolder binds: the clickable
 * container, the name, the credential type and the credential number. Each id must exist in the
 * row layout and its view must fit the field's type, or binding fails with the quoted field name.
 * unbind nulls all four fields.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$ContentChildrenViewHolder$$ViewBinder<T extends CysAppointListAdapter.ContentChildrenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named linearView although its id is linear_click.
    view = finder.findRequiredView(source, R.id.linear_click, "field 'linearView'");
    target.linearView = finder.castView(view, R.id.linear_click, "field 'linearView'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id_type, "field 'textIdType'");
    target.textIdType = finder.castView(view, R.id.text_id_type, "field 'textIdType'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textId'");
    target.textId = finder.castView(view, R.id.text_id, "field 'textId'");
  }

  @Override
  public void unbind(T target) {
    target.linearView = null;
    target.textName = null;
    target.textIdType = null;
    target.textId = null;
  }
}
