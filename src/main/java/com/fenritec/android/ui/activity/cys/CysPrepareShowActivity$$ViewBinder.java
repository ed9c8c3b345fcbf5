/*
 * Connects CysPrepareShowActivity's toolbar field and five clickable views. bind looks up each
 * required view by id. The toolbar is cast and stored on target, and each of the other views gets
 * a debouncing listener that calls the matching onClick method. The click views are not kept in
 * fields, so unbind clears only the toolbar and leaves the listeners on their views.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysPrepareShowActivity$$ViewBinder<T extends CysPrepareShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A missing id makes findRequiredView fail with the method named in its message, so all five
    // ids must be present in the layout.
    view = finder.findRequiredView(source, R.id.relative_liucheng, "method 'onClickLiuCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLiuCheng();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_banzheng, "method 'onClickBanZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBanZheng();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_haiguang, "method 'onClickHaiGuang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHaiGuang();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_gongan, "method 'onClickGongAn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickGongAn();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bottom_appoint, "method 'onClickGotoAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickGotoAppoint();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
