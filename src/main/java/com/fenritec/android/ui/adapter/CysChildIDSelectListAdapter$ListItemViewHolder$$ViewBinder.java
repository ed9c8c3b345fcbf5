/*
 * Assigns the single TextView field of CysChildIDSelectListAdapter.ListItemViewHolder from the
 * row's text_click view on bind and clears it on unbind. A missing view or a view of another type
 * makes the lookup fail.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysChildIDSelectListAdapter$ListItemViewHolder$$ViewBinder<T extends CysChildIDSelectListAdapter.ListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_click, "field 'textClick'");
    target.textClick = finder.castView(view, R.id.text_click, "field 'textClick'");
  }

  @Override
  public void unbind(T target) {
    target.textClick = null;
  }
}
