/*
 * Connects a LoginActivity to its layout. Each annotated field gets its view, and four of those
 * views also get a listener that calls the matching click_ method on the activity. unbind clears
 * all ten view fields but does not touch the views themselves.
 */
package com.fenritec.android.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.component.CleanableEdittext;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each clickable view so it can be stored in the field and given a listener
    // without a second lookup.
    View view;
    // For clickable views the description names both the field and the method, so a missing id
    // reports which handler could not be attached.
    view = finder.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'click_iv_login_close'");
    target.ivLoginClose = finder.castView(view, R.id.iv_login_close, "field 'ivLoginClose'");
    // Each listener receives this binder and the target activity. The numbered classes map 1 to
    // close, 2 to register, 3 to forgot-password and 4 to login.
    view.setOnClickListener(new LoginActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'click_tv_login_register'");
    target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
    view.setOnClickListener(new LoginActivity$$ViewBinder$2(this, target));
    // Views without a handler are found and cast in a single expression.
    target.rlHead = finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
    target.etAccount = finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'");
    // Both input fields are cast to CleanableEdittext, so the layout must use that type for these
    // ids or the cast fails.
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'click_tv_forget'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new LoginActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click_btnlogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new LoginActivity$$ViewBinder$4(this, target));
    target.rlBody = finder.castView((View) finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'"), R.id.rl_body, "field 'rlBody'");
    target.ibWechet = finder.castView((View) finder.findRequiredView(source, R.id.ib_wechet, "field 'ibWechet'"), R.id.ib_wechet, "field 'ibWechet'");
    target.ibWeibo = finder.castView((View) finder.findRequiredView(source, R.id.ib_weibo, "field 'ibWeibo'"), R.id.ib_weibo, "field 'ibWeibo'");
  }

  /**
   * Only the fields are cleared. Listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLoginClose = null;
    target.tvLoginRegister = null;
    target.rlHead = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvForget = null;
    target.btnLogin = null;
    target.rlBody = null;
    target.ibWechet = null;
    target.ibWeibo = null;
  }
}
