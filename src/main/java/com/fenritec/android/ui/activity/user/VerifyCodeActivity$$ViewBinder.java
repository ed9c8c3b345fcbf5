/*
 * Binds the verification-code screen's layout views into the public fields of a VerifyCodeActivity
 * and wires their events to its handler methods. bind looks up each required view by id, casts it
 * to the field's type and stores it; the four input fields also get a text watcher, and the three
 * buttons a debouncing click listener. unbind nulls the ten fields again. The close icon is the
 * only view bound for its click alone, with no field.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

/**
 * Typed on the activity subclass bound, so target's fields and handler methods can be reached
 * directly without reflection.
 */
public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for this binding, so the failure message
    // can say which binding had no matching view in the layout.
    view = finder.findRequiredView(source, R.id.text_login_info, "field 'textInfo'");
    // castView casts the found view to the declared type of the field it is assigned to.
    target.textInfo = finder.castView(view, R.id.text_login_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.edit_input_phone, "field 'editPhone' and method 'onTextChangePhone'");
    target.editPhone = finder.castView(view, R.id.edit_input_phone, "field 'editPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged is mapped to the activity; the other two callbacks are left empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePhone();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_verification_code, "field 'editVerificationCode' and method 'onTextChangeVerificationCode'");
    target.editVerificationCode = finder.castView(view, R.id.edit_input_verification_code, "field 'editVerificationCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeVerificationCode();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_password, "field 'editPassword' and method 'onTextChangePassWord'");
    target.editPassword = finder.castView(view, R.id.edit_input_password, "field 'editPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePassWord();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_password_again, "field 'editPasswordAgain' and method 'onTextChangePassWordAgain'");
    target.editPasswordAgain = finder.castView(view, R.id.edit_input_password_again, "field 'editPasswordAgain'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangePassWordAgain();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The two layouts are bound only as fields, with no listener, so the activity can set their
    // hints.
    view = finder.findRequiredView(source, R.id.textlayout_password, "field 'textLayoutPassword'");
    target.textLayoutPassword = finder.castView(view, R.id.textlayout_password, "field 'textLayoutPassword'");
    view = finder.findRequiredView(source, R.id.textlayout_password_again, "field 'textLayoutPasswordAgain'");
    target.textLayoutPasswordAgain = finder.castView(view, R.id.textlayout_password_again, "field 'textLayoutPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onClickGetVerificationCode'");
    target.btnGetVerificationCode = finder.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not call the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickGetVerificationCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClickFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    // Bound only for its click method, so no field is assigned and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.imgv_close, "method 'onClickClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickClose();
        }
      });
  }

  /**
   * Clears every field set in bind so the target no longer holds the views; the listeners attached
   * in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.textInfo = null;
    target.editPhone = null;
    target.editVerificationCode = null;
    target.editPassword = null;
    target.editPasswordAgain = null;
    target.textLayoutPassword = null;
    target.textLayoutPasswordAgain = null;
    target.btnGetVerificationCode = null;
    target.btnFinish = null;
    target.progressWheel = null;
  }
}
