/*
 * Connects the activity's layout to its fields and handlers: bind looks up each required view by
 * id in source, casts it into the matching target field, and attaches listeners that pass text
 * edits and clicks on to the target's methods. The text fields pass on only onTextChanged, and the
 * buttons and rows use debouncing click listeners. unbind undoes only the field assignments by
 * setting each view field back to null; the row views bound just for clicks have no field to
 * clear. bind must run after the layout exists, because every lookup is required.
 */
package com.fenritec.android.ui.activity.cys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAddChildrent2Activity$$ViewBinder<T extends CysAddChildrent2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source; the quoted text names the field
    // or method in that failure message, so it should match the member names.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_input_name, "field 'editName' and method 'onTextChangedName'");
    target.editName = finder.castView(view, R.id.edit_input_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_id, "field 'editIdNum' and method 'onTextChangedIdNum'");
    target.editIdNum = finder.castView(view, R.id.edit_input_id, "field 'editIdNum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedIdNum();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_id, "field 'btnIdType' and method 'onClickBtnIdType'");
    target.btnIdType = finder.castView(view, R.id.btn_id, "field 'btnIdType'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onClickBtnIdType twice and open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnIdType();
      }
    });
    view = finder.findRequiredView(source, R.id.check_box_man, "field 'checkBoxMan'");
    target.checkBoxMan = finder.castView(view, R.id.check_box_man, "field 'checkBoxMan'");
    view = finder.findRequiredView(source, R.id.check_box_woman, "field 'checkBoxWoman'");
    target.checkBoxWoman = finder.castView(view, R.id.check_box_woman, "field 'checkBoxWoman'");
    view = finder.findRequiredView(source, R.id.check_box_sz, "field 'checkBoxSz'");
    target.checkBoxSz = finder.castView(view, R.id.check_box_sz, "field 'checkBoxSz'");
    view = finder.findRequiredView(source, R.id.check_box_sz_no, "field 'checkBoxSzNo'");
    target.checkBoxSzNo = finder.castView(view, R.id.check_box_sz_no, "field 'checkBoxSzNo'");
    // btnDelete's click goes to onClickBtnEdit, which in the activity asks for confirmation before
    // deleting.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickBtnEdit'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnEdit();
      }
    });
    // The four row layouts are bound only for clicks and have no field, so tapping anywhere on a
    // row selects that row's choice through the target.
    view = finder.findRequiredView(source, R.id.linear_man, "method 'onClickCheckMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckMan();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_woman, "method 'onClickCheckWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckWoman();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_sz, "method 'onClickCheckSz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckSz();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_sz_no, "method 'onClickCheckSzNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckSzNo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSave();
      }
    });
  }

  /**
   * Clears the same set of fields that bind assigned; the listeners added in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editName = null;
    target.editIdNum = null;
    target.btnIdType = null;
    target.checkBoxMan = null;
    target.checkBoxWoman = null;
    target.checkBoxSz = null;
    target.checkBoxSzNo = null;
    target.btnDelete = null;
  }
}
