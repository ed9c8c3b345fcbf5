/*
 * Connects MyPayFragment's layout to its fields and click handlers. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. For clickable ids
 * it attaches a listener that forwards to the target's handler method. unbind clears the same
 * fields, so bind must run before any of them is read.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class MyPayFragment$$ViewBinder<T extends com.fenritec.android.presentation.view.fragment.MyPayFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView works on the view found just before
    // it, so a lookup and its cast must stay together.
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a missing view stops binding here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.vp_pay, "field 'vpPay'");
    target.vpPay = finder.castView(view, R.id.vp_pay, "field 'vpPay'");
    view = finder.findRequiredView(source, R.id.indicator_pay, "field 'indicatorPay'");
    target.indicatorPay = finder.castView(view, R.id.indicator_pay, "field 'indicatorPay'");
    view = finder.findRequiredView(source, R.id.tv_sbcx, "field 'tvSbcx' and method 'click_tv_sbcx'");
    target.tvSbcx = finder.castView(view, R.id.tv_sbcx, "field 'tvSbcx'");
    // The debouncing listener collapses rapid repeat taps into a single call of the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click_tv_sbcx(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gjjcx, "field 'tvGjjcx' and method 'click_tv_gjjcx'");
    target.tvGjjcx = finder.castView(view, R.id.tv_gjjcx, "field 'tvGjjcx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click_tv_gjjcx(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fdjs, "field 'tvFdjs' and method 'click_tv_fdjs'");
    target.tvFdjs = finder.castView(view, R.id.tv_fdjs, "field 'tvFdjs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click_tv_fdjs(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gcjs, "field 'tvGcjs' and method 'click_tv_gcjs'");
    target.tvGcjs = finder.castView(view, R.id.tv_gcjs, "field 'tvGcjs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click_tv_gcjs(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swp_pay, "field 'swpPay'");
    target.swpPay = finder.castView(view, R.id.swp_pay, "field 'swpPay'");
    // tv_dfcx is bound only to a click handler and has no field, so nothing is assigned here and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_dfcx, "method 'click_tv_dfcx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click_tv_dfcx(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field-bound views are cleared; the click listeners are not removed.
    target.vpPay = null;
    target.indicatorPay = null;
    target.tvSbcx = null;
    target.tvGjjcx = null;
    target.tvFdjs = null;
    target.tvGcjs = null;
    target.swpPay = null;
  }
}
