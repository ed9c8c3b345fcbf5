/*
 * Fills ChargingListFragment's recyclerList from the view tree it is bound to and clears it on
 * unbind; findRequiredView fails with the quoted field description when the id is absent.
 */
package com.fenritec.android.ui.fragment.charging;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class ChargingListFragment$$ViewBinder<T extends ChargingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
  }

  @Override public void unbind(T target) {
    target.recyclerList = null;
  }
}
