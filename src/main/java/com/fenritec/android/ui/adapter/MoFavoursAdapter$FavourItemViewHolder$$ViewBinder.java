/*
 * Binds the title and time text views of a favour row by id, casting each to TextView, and clears
 * both on unbind. If either id is missing, the required lookup throws with the quoted field name.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoFavoursAdapter$FavourItemViewHolder$$ViewBinder<T extends com.fenritec.android.ui.adapter.MoFavoursAdapter.FavourItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
  }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textTime = null;
  }
}
