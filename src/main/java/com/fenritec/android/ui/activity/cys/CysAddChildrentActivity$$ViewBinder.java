/*
 * Connects CysAddChildrentActivity to its layout: bind looks up each view by id through the
 * finder, stores six of them in the activity's fields and attaches listeners that forward text
 * edits and clicks to the activity's handler methods. Both edit fields forward every text change,
 * so the activity is told of a change whether the user types or code calls setText. unbind clears
 * only the six view fields, and the listeners stay attached to their views.
 */
package com.fenritec.android.ui.activity.cys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAddChildrentActivity$$ViewBinder<T extends CysAddChildrentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: ButterKnife's findRequiredView throws if the id is missing from
    // the source and names the field or method from the quoted text, so a layout that drops any of
    // these ids fails during bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_input_name, "field 'editName' and method 'onTextChangedName'");
    target.editName = finder.castView(view, R.id.edit_input_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence s, int start, int before, int count) {
        target.onTextChangedName();
      }

      @Override public void beforeTextChanged(
        CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_sex, "field 'textSex'");
    target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'");
    view = finder.findRequiredView(source, R.id.text_zjlx, "field 'textZjlx'");
    target.textZjlx = finder.castView(view, R.id.text_zjlx, "field 'textZjlx'");
    view = finder.findRequiredView(source, R.id.edit_input_id, "field 'editIdNum' and method 'onTextChangedIdNum'");
    target.editIdNum = finder.castView(view, R.id.edit_input_id, "field 'editIdNum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence s, int start, int before, int count) {
        target.onTextChangedIdNum();
      }

      @Override public void beforeTextChanged(
        CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_huji, "field 'textHuji'");
    target.textHuji = finder.castView(view, R.id.text_huji, "field 'textHuji'");
    // These four views are looked up only for their clicks and are never stored on the activity,
    // so unbind has nothing to clear for them. DebouncingOnClickListener drops clicks that arrive
    // in quick succession before doClick runs.
    view = finder.findRequiredView(source, R.id.view_id, "method 'onClickBtnIdType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBtnIdType();
      }
    });
    view = finder.findRequiredView(source, R.id.view_sex, "method 'onClickSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSex();
      }
    });
    view = finder.findRequiredView(source, R.id.view_huji, "method 'onClickHuJi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHuJi();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBtnSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editName = null;
    target.textSex = null;
    target.textZjlx = null;
    target.editIdNum = null;
    target.textHuji = null;
  }
}
