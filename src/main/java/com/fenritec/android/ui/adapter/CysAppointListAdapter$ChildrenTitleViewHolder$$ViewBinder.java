/*
 * Run when ChildrenTitleViewHolder binds: stores the row's required text_delete view in
 * textDelete, whose click the adapter routes to onDeleteChildrenTitle; unbind clears the field.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$ChildrenTitleViewHolder$$ViewBinder<T extends CysAppointListAdapter.ChildrenTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.text_delete, "field 'textDelete'");
  }

  @Override
  public void unbind(T target) {
    target.textDelete = null;
  }
}
