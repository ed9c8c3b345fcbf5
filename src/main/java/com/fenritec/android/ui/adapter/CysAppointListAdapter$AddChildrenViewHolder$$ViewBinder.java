/*
 * Run by ButterKnife.bind in AddChildrenViewHolder's constructor: stores the row's required
 * linear_add view in linearAdd, failing with an error that names the field if the view is absent;
 * unbind nulls the field.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$AddChildrenViewHolder$$ViewBinder<T extends CysAppointListAdapter.AddChildrenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_add, "field 'linearAdd'");
    target.linearAdd = finder.castView(view, R.id.linear_add, "field 'linearAdd'");
  }

  @Override
  public void unbind(T target) {
    target.linearAdd = null;
  }
}
