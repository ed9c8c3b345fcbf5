/*
 * Connects the activity's layout to its fields and handlers when bind runs. Each required view is
 * found by id and stored in the matching field of the target. Where the activity declares a
 * handler, the view also gets a listener that forwards the event to it. Three edit fields forward
 * each text change to their own method, and four views forward clicks. unbind only clears the
 * fields set here.
 */
package com.fenritec.android.ui.activity.cys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAddCompanion2Activity$$ViewBinder<T extends CysAddCompanion2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails during bind, and the
   * error message names the field or method the id was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The same view is both stored in the field and given the listener, so the description text
    // names both the field and the handler method.
    view = finder.findRequiredView(source, R.id.edit_input_name, "field 'editName' and method 'onTextChangeName'");
    target.editName = finder.castView(view, R.id.edit_input_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards. It fires for any change, including setText calls made by
        // the activity itself, not just for typing.
        target.onTextChangeName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_id, "field 'editID' and method 'onTextChangeID'");
    target.editID = finder.castView(view, R.id.edit_input_id, "field 'editID'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeID();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_phone, "field 'editPhone' and method 'onTextChangePhone'");
    target.editPhone = finder.castView(view, R.id.edit_input_phone, "field 'editPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangePhone();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.check_box_sz, "field 'checkBoxSz'");
    target.checkBoxSz = finder.castView(view, R.id.check_box_sz, "field 'checkBoxSz'");
    view = finder.findRequiredView(source, R.id.check_box_sz_no, "field 'checkBoxSzNo'");
    target.checkBoxSzNo = finder.castView(view, R.id.check_box_sz_no, "field 'checkBoxSzNo'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickBtnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    // A debouncing listener drops rapid repeat clicks, so a double tap on delete does not open two
    // prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBtnDelete();
      }
    });
    // This container is bound for its click only and has no field. The checkbox inside it is held
    // separately as checkBoxSz.
    view = finder.findRequiredView(source, R.id.linear_sz, "method 'onClickCheckSz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCheckSz();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_sz_no, "method 'onClickCheckSzNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCheckSzNo();
      }
    });
    // The save button has no field either, so the activity can only reach it through this click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBtnSave();
      }
    });
  }

  /**
   * Nulls the eight fields assigned in bind. The listeners stay attached to the views, and the
   * three click-only views have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.editName = null;
    target.editID = null;
    target.editPhone = null;
    target.checkBoxSz = null;
    target.checkBoxSzNo = null;
    target.btnDelete = null;
  }
}
