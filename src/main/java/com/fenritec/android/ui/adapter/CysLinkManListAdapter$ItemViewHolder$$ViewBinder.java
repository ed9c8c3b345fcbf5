/*
 * Looks up the eight views of a companion row by id and stores each one, cast to the field's
 * declared type, in the matching holder field. The eight views are the operation menu button, the
 * info, name, id type, id and phone texts, the native-status button and the phone container.
 * unbind clears the same eight fields to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysLinkManListAdapter$ItemViewHolder$$ViewBinder<T extends CysLinkManListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails, naming the field, if the row layout has no view with that
    // id.
    view = finder.findRequiredView(source, R.id.bmb_oprate, "field 'bmbOprate'");
    target.bmbOprate = finder.castView(view, R.id.bmb_oprate, "field 'bmbOprate'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id_type, "field 'textIdType'");
    target.textIdType = finder.castView(view, R.id.text_id_type, "field 'textIdType'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
    view = finder.findRequiredView(source, R.id.btn_sz, "field 'btnSz'");
    target.btnSz = finder.castView(view, R.id.btn_sz, "field 'btnSz'");
    view = finder.findRequiredView(source, R.id.linear_phone, "field 'linearPhone'");
    target.linearPhone = finder.castView(view, R.id.linear_phone, "field 'linearPhone'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.bmbOprate = null;
    target.textInfo = null;
    target.textName = null;
    target.textIdType = null;
    target.textID = null;
    target.btnSz = null;
    target.linearPhone = null;
    target.textPhone = null;
  }
}
