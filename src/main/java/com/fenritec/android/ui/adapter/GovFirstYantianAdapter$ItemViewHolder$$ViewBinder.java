/*
 * Finds text_name in an item layout and stores it in
 * GovFirstYantianAdapter.ItemViewHolder.textName, failing with that field name if it is missing.
 * unbind sets the field back to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovFirstYantianAdapter$ItemViewHolder$$ViewBinder<T extends GovFirstYantianAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
  }

  @Override public void unbind(T target) {
    target.textName = null;
  }
}
