/*
 * Wires MyGovernmentFragment's layout views into its fields when the view is bound, and clears
 * those fields again at unbind. bind looks up each view by resource id in the source and casts it
 * to the field's type. For the four buttons it also installs a debouncing click listener that
 * forwards to the matching click_ method on the target. unbind nulls the same eight fields, so the
 * fragment keeps no view references.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class MyGovernmentFragment$$ViewBinder<T extends MyGovernmentFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.vpGov = finder.castView(finder.findRequiredView(source, R.id.vp_gov, "field 'vpGov'"), R.id.vp_gov, "field 'vpGov'");
    target.indicatorGov = finder.castView(finder.findRequiredView(source, R.id.indicator_gov, "field 'indicatorGov'"), R.id.indicator_gov, "field 'indicatorGov'");
    View view;
    // The single view found here is both stored in the field and given the listener, so the field
    // and the handler always refer to the same button.
    view = finder.findRequiredView(source, R.id.tv_jdcx, "field 'tvJdcx' and method 'click_tv_jdcx'");
    target.tvJdcx = finder.castView(view, R.id.tv_jdcx, "field 'tvJdcx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click_tv_jdcx(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bmbs, "field 'tvBmbs' and method 'click_tv_bmbs'");
    target.tvBmbs = finder.castView(view, R.id.tv_bmbs, "field 'tvBmbs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click_tv_bmbs(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qybs, "field 'tvQybs' and method 'click_tv_qybs'");
    target.tvQybs = finder.castView(view, R.id.tv_qybs, "field 'tvQybs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click_tv_qybs(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_grbs, "field 'tvGrbs' and method 'click_tv_grbs'");
    target.tvGrbs = finder.castView(view, R.id.tv_grbs, "field 'tvGrbs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click_tv_grbs(p0);
        }
      });
    // tvZwjg and swpGov get fields only; unlike the four buttons above, no click listener is
    // attached.
    target.tvZwjg = finder.castView(finder.findRequiredView(source, R.id.tv_zwjg, "field 'tvZwjg'"), R.id.tv_zwjg, "field 'tvZwjg'");
    target.swpGov = finder.castView(finder.findRequiredView(source, R.id.swp_gov, "field 'swpGov'"), R.id.swp_gov, "field 'swpGov'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.vpGov = null;
    target.indicatorGov = null;
    target.tvJdcx = null;
    target.tvBmbs = null;
    target.tvQybs = null;
    target.tvGrbs = null;
    target.tvZwjg = null;
    target.swpGov = null;
  }
}
