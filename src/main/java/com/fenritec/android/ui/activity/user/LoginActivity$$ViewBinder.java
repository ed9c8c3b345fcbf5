/*
 * Wires LoginActivity's views to its fields and handlers. bind looks up each view by id in source,
 * stores it in the matching target field, and attaches a listener that forwards to a target
 * method; unbind clears those fields again. Both text fields forward every edit to
 * onTextChangePhone or onTextChangePassword, and the four clickable views forward to the onClick
 * methods through debouncing listeners. bind must run before the target reads any of these fields.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.ProgressWheel;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the layout has no view with the id,
    // so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_input_phone, "field 'editPhone' and method 'onTextChangePhone'");
    target.editPhone = finder.castView(view, R.id.edit_input_phone, "field 'editPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_password, "field 'editPassword' and method 'onTextChangePassword'");
    target.editPassword = finder.castView(view, R.id.edit_input_password, "field 'editPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // DebouncingOnClickListener passes a click on to doClick and ignores clicks that follow too
    // closely, so a quick double tap reaches onClickRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onClickForgetPassword'");
    target.btnForgetPassword = finder.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    // The close image is bound only for its click handler and has no field, which is why unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.imgv_close, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  /**
   * Nulls the six fields but leaves the listeners attached to the views, so the target must not
   * read these fields after this call.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.editPassword = null;
    target.btnRegister = null;
    target.btnForgetPassword = null;
    target.btnLogin = null;
    target.progressWheel = null;
  }
}
