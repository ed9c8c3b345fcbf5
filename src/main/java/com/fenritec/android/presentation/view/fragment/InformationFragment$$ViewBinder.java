/*
 * Assigns InformationFragment's refresh layout and RecyclerView from the inflated view by id,
 * failing with an exception naming the field if either is missing. unbind nulls both fields; the
 * fragment calls it from onDestroyView.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swp_info, "field 'swpInfo'");
    target.swpInfo = finder.castView(view, R.id.swp_info, "field 'swpInfo'");
    view = finder.findRequiredView(source, R.id.rv_info, "field 'rvInfo'");
    target.rvInfo = finder.castView(view, R.id.rv_info, "field 'rvInfo'");
  }

  @Override public void unbind(T target) {
    target.swpInfo = null;
    target.rvInfo = null;
  }
}
