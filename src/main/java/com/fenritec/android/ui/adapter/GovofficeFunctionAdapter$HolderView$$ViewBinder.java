/*
 * Finds linear_view and text_name in an item layout and assigns them to
 * GovofficeFunctionAdapter.HolderView's linearView and textName. It reports the field name if
 * either view is missing or of the wrong type. unbind sets both fields to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovofficeFunctionAdapter$HolderView$$ViewBinder<T extends GovofficeFunctionAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_view, "field 'linearView'");
    target.linearView = finder.castView(view, R.id.linear_view, "field 'linearView'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
  }

  @Override public void unbind(T target) {
    target.linearView = null;
    target.textName = null;
  }
}
