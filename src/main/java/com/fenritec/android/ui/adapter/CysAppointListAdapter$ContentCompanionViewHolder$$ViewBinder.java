/*
 * Fills the six views of a companion row when ContentCompanionViewHolder binds: the clickable
 * container, the number label, the name, the credential number, the button that shows the native
 * flag, and the delete text. Each lookup is required and each cast must match the field's declared
 * type, such as Button for btnSz; otherwise binding fails with an error quoting the field. unbind
 * nulls all six so the holder drops its views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$ContentCompanionViewHolder$$ViewBinder<T extends CysAppointListAdapter.ContentCompanionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_click, "field 'linearClick'");
    target.linearClick = finder.castView(view, R.id.linear_click, "field 'linearClick'");
    view = finder.findRequiredView(source, R.id.text_companion_info, "field 'textCompanionInfo'");
    target.textCompanionInfo = finder.castView(view, R.id.text_companion_info, "field 'textCompanionInfo'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    // textID is spelled with a capital D here, unlike textId in the child and subscriber holders.
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
    view = finder.findRequiredView(source, R.id.btn_sz, "field 'btnSz'");
    target.btnSz = finder.castView(view, R.id.btn_sz, "field 'btnSz'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.text_delete, "field 'textDelete'");
  }

  @Override
  public void unbind(T target) {
    target.linearClick = null;
    target.textCompanionInfo = null;
    target.textName = null;
    target.textID = null;
    target.btnSz = null;
    target.textDelete = null;
  }
}
