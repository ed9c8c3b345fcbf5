/*
 * Copies six views from a contact row layout into the public fields of
 * CysLinkManListAdapter3.ItemViewHolder, and clears them again. bind finds each id through the
 * ButterKnife Finder, which fails with the quoted field name if the view is missing, then casts
 * the view to the field's declared type. unbind nulls the same six fields so the holder no longer
 * holds those views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysLinkManListAdapter3$ItemViewHolder$$ViewBinder<T extends CysLinkManListAdapter3.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_swp, "field 'swipeMenuView'");
    // castView fails here, again naming the field, if the view under this id is not the field's
    // type.
    target.swipeMenuView = finder.castView(view, R.id.view_swp, "field 'swipeMenuView'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
    view = finder.findRequiredView(source, R.id.imgv_select, "field 'imgvSelect'");
    target.imgvSelect = finder.castView(view, R.id.imgv_select, "field 'imgvSelect'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    target.viewClick = finder.castView(view, R.id.view_click, "field 'viewClick'");
  }

  @Override public void unbind(T target) {
    target.swipeMenuView = null;
    target.textName = null;
    target.textID = null;
    target.imgvSelect = null;
    target.btnDelete = null;
    target.viewClick = null;
  }
}
