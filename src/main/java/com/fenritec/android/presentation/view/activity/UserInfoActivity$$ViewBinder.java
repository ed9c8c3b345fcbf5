/*
 * Wires a UserInfoActivity's views to its fields once its layout is set. bind looks up each
 * required view by id in source and casts it into the matching field. It also gives the logout
 * button a click listener that calls click_user_logout, and unbind sets the four fields back to
 * null.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;

import com.fenritec.android.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    // The description names both the field and the method, so if btn_user_logout is missing, the
    // error reports both uses of that view.
    view = finder.findRequiredView(source, R.id.btn_user_logout, "field 'btnUserLogout' and method 'click_user_logout'");
    target.btnUserLogout = finder.castView(view, R.id.btn_user_logout, "field 'btnUserLogout'");
    // DebouncingOnClickListener ignores clicks that come right after one it has handled, so a
    // quick double tap calls click_user_logout only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click_user_logout(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivUserHead = null;
    target.tvUserNickname = null;
    target.btnUserLogout = null;
  }
}
