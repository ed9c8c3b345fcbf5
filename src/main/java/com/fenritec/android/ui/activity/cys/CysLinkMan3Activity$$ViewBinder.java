/*
 * Fills the toolbar, list and confirm-row fields of the snapshot-based companion screen, and nulls
 * them in unbind. Each id is looked up in source, failing when the layout lacks it, and cast to
 * its field's type. The confirm row also gets a click listener that calls target.onClick.
 */
package com.fenritec.android.ui.activity.cys;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysLinkMan3Activity$$ViewBinder<T extends CysLinkMan3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
    view = finder.findRequiredView(source, R.id.linear_click_appoint_comfit, "field 'linearConfirm' and method 'onClick'");
    target.linearConfirm = finder.castView(view, R.id.linear_click_appoint_comfit, "field 'linearConfirm'");
    // Debounced, so repeated quick taps run the limit check and close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the listener stays on the view it was set on.
    target.toolbar = null;
    target.recyclerList = null;
    target.linearConfirm = null;
  }
}
