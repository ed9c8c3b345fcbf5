/*
 * Looks up a collection row's avatar image and name text by id, casts each to its field type, and
 * nulls both fields on unbind. A missing id makes the required lookup throw with the quoted field
 * name.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoCollectionListAdapter$MoCollectionItemViewHolder$$ViewBinder<T extends com.fenritec.android.ui.adapter.MoCollectionListAdapter.MoCollectionItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader'");
    target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
  }

  @Override public void unbind(T target) {
    target.imgvHeader = null;
    target.textName = null;
  }
}
