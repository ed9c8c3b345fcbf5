/*
 * Connects the new-message layout to NewMessageActivity: bind stores the toolbar, empty-state
 * view, refresh layout, message list and "more" area in the target's fields, and puts a debounced
 * click listener on the "more" area that calls onClickRelativeMore. unbind nulls all five fields.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class NewMessageActivity$$ViewBinder<T extends NewMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_dataKnife, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_dataKnife, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_info, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_info, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_new_msg, "field 'recyclerNewMsg'");
    target.recyclerNewMsg = finder.castView(view, R.id.recycler_new_msg, "field 'recyclerNewMsg'");
    // The "more" area is both a field and a click target, so one lookup serves both and the
    // listener goes on the same view that is stored.
    view = finder.findRequiredView(source, R.id.ralative_more, "field 'relativeMore' and method 'onClickRelativeMore'");
    target.relativeMore = finder.castView(view, R.id.ralative_more, "field 'relativeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRelativeMore();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerNewMsg = null;
    target.relativeMore = null;
  }
}
