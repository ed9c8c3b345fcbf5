/*
 * Binds the picker's layout into its public fields: bind looks up the toolbar and grid by id,
 * failing if either is absent, and casts them onto the target. unbind nulls both fields, so the
 * activity stops holding its views.
 */
package com.fenritec.android.ui.activity.mo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MultiPicturePicker$$ViewBinder<T extends com.fenritec.android.ui.activity.mo.MultiPicturePicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.picker_grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.picker_grid, "field 'grid'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.grid = null;
  }
}
