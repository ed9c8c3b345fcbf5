/*
 * Binds the edit-password screen's views and input events onto an EditPasswordActivity. bind looks
 * up each view by id in source and stores it in the matching activity field. It adds a text
 * watcher to each of the four input fields and a click listener to each of the two buttons, and
 * every one of them calls straight back into the activity. unbind only nulls the fields. bind
 * therefore needs the layout with these ids to already be in source, and the activity's fields
 * stay null until bind has run.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class EditPasswordActivity$$ViewBinder<T extends EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below keep it and call its methods long after
   * bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // without any of these ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts to the field's declared type and reports the description if the view is of
    // another type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_input_password_old, "field 'editOldPassword' and method 'onTextChangedOldPassword'");
    target.editOldPassword = finder.castView(view, R.id.edit_input_password_old, "field 'editOldPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including each single typed or deleted character, so the activity
        // re-checks its button states after each keystroke.
        target.onTextChangedOldPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_password_new, "field 'editNewPassword' and method 'onTextChangedNewPassword'");
    target.editNewPassword = finder.castView(view, R.id.edit_input_password_new, "field 'editNewPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedNewPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_password_again, "field 'editAgainPassword' and method 'onTextChangedAgainPassword'");
    target.editAgainPassword = finder.castView(view, R.id.edit_input_password_again, "field 'editAgainPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedAgainPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_verification_code, "field 'editVerifiCode' and method 'onTextChangedVerifiCode'");
    target.editVerifiCode = finder.castView(view, R.id.edit_input_verification_code, "field 'editVerifiCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedVerifiCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerifiCode' and method 'onClickBtnGetVerfiCode'");
    target.btnGetVerifiCode = finder.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerifiCode'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the first has been handled,
    // so a double tap does not ask for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnGetVerfiCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickBtnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The same debouncing keeps a double tap on confirm from sending the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnConfirm();
      }
    });
  }

  /**
   * Clears only the field references; the listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editAgainPassword = null;
    target.editVerifiCode = null;
    target.btnGetVerifiCode = null;
    target.btnConfirm = null;
  }
}
