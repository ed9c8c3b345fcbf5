/*
 * Looks up the swipe_content view in an add-child row and casts it into swpMenuContent on bind,
 * then clears that field on unbind.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$ChildAddViewHolder$$ViewBinder<T extends CysAppointListAdapter2.ChildAddViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming the field, if the view is absent.
    view = finder.findRequiredView(source, R.id.swipe_content, "field 'swpMenuContent'");
    target.swpMenuContent = finder.castView(view, R.id.swipe_content, "field 'swpMenuContent'");
  }

  @Override
  public void unbind(T target) {
    target.swpMenuContent = null;
  }
}
