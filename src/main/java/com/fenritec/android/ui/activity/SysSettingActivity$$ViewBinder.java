/*
 * Fills SysSettingActivity's toolbar and four button fields from the given source, and routes each
 * button's click to its handler on the target. unbind clears the same five fields.
 * findRequiredView fails when an id is missing from the layout. The quoted string names the field
 * or method involved, for that failure message.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class SysSettingActivity$$ViewBinder<T extends SysSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This button is stored in a field and also gets a click handler, so its description string
    // names both.
    view = finder.findRequiredView(source, R.id.btn_clean_cash, "field 'btnCleanCrash' and method 'onClickCleanCash'");
    target.btnCleanCrash = finder.castView(view, R.id.btn_clean_cash, "field 'btnCleanCrash'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCleanCash();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit_password, "field 'btnEditPassword' and method 'onClickEditPassword'");
    target.btnEditPassword = finder.castView(view, R.id.btn_edit_password, "field 'btnEditPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEditPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feek_back, "field 'btnFeekBack' and method 'onClickFeekBack'");
    target.btnFeekBack = finder.castView(view, R.id.btn_feek_back, "field 'btnFeekBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeekBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClickLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnCleanCrash = null;
    target.btnEditPassword = null;
    target.btnFeekBack = null;
    target.btnLogout = null;
  }
}
