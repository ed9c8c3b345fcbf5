/*
 * Binds the views of MOFragment's layout onto its fields by resource id and wires two of the
 * floating buttons to the fragment's click handlers. bind must run after the layout is inflated
 * and before any of those fields is read. unbind reverses it by clearing the same fields, so the
 * fragment keeps no view references once its view is gone.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class MOFragment$$ViewBinder<T extends MOFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to the field's declared type; the quoted
    // text names the field in the error raised when the id is absent or the type does not match.
    view = finder.findRequiredView(source, R.id.swp_mo, "field 'swpMo'");
    target.swpMo = finder.castView(view, R.id.swp_mo, "field 'swpMo'");
    view = finder.findRequiredView(source, R.id.rv_mo, "field 'rvMo'");
    target.rvMo = finder.castView(view, R.id.rv_mo, "field 'rvMo'");
    view = finder.findRequiredView(source, R.id.fab_go_publish, "field 'fabGoPublish' and method 'click_go_publish'");
    target.fabGoPublish = finder.castView(view, R.id.fab_go_publish, "field 'fabGoPublish'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches click_go_publish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_go_publish(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_already_publish, "field 'fabAlreadyPublish'");
    target.fabAlreadyPublish = finder.castView(view, R.id.fab_already_publish, "field 'fabAlreadyPublish'");
    view = finder.findRequiredView(source, R.id.fab_already_attention, "field 'fabAlreadyAttention'");
    target.fabAlreadyAttention = finder.castView(view, R.id.fab_already_attention, "field 'fabAlreadyAttention'");
    view = finder.findRequiredView(source, R.id.fab_all, "field 'fabAll' and method 'click_fab_all'");
    target.fabAll = finder.castView(view, R.id.fab_all, "field 'fabAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_fab_all(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fabmean_mo, "field 'fabmeanMo'");
    target.fabmeanMo = finder.castView(view, R.id.fabmean_mo, "field 'fabmeanMo'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind assigned.
    target.swpMo = null;
    target.rvMo = null;
    target.fabGoPublish = null;
    target.fabAlreadyPublish = null;
    target.fabAlreadyAttention = null;
    target.fabAll = null;
    target.fabmeanMo = null;
  }
}
