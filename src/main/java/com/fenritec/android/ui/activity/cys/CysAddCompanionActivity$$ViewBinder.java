/*
 * Wires the add-companion screen's views to its activity. bind looks up each required view by id
 * in the source and casts it into the matching public field. It also attaches listeners that
 * forward text edits and clicks to the activity's handler methods. unbind clears only the field
 * references; the listeners stay on their views.
 */
package com.fenritec.android.ui.activity.cys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAddCompanionActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.cys.CysAddCompanionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description instead of leaving a null field. castView likewise fails when the view's
   * type does not match the field. Fields and listeners are set in one pass, so the activity's
   * layout must already be inflated when this runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.edit_input_name, "field 'editName' and method 'onTextChangeName'");
    target.editName = finder.castView(view, R.id.edit_input_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_id, "field 'editID' and method 'onTextChangeID'");
    target.editID = finder.castView(view, R.id.edit_input_id, "field 'editID'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeID();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_phone, "field 'editPhone' and method 'onTextChangePhone'");
    target.editPhone = finder.castView(view, R.id.edit_input_phone, "field 'editPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.text_zjlx, "field 'textZjlx'");
    target.textZjlx = finder.castView(view, R.id.text_zjlx, "field 'textZjlx'");
    view = finder.findRequiredView(source, R.id.text_huji, "field 'textHuji'");
    target.textHuji = finder.castView(view, R.id.text_huji, "field 'textHuji'");
    view = finder.findRequiredView(source, R.id.view_linkman_check, "field 'viewLinkManCheck'");
    target.viewLinkManCheck = finder.castView(view, R.id.view_linkman_check, "field 'viewLinkManCheck'");
    view = finder.findRequiredView(source, R.id.btn_switch_link_man, "field 'btnAddLinkMan'");
    target.btnAddLinkMan = finder.castView(view, R.id.btn_switch_link_man, "field 'btnAddLinkMan'");
    // These three ids are bound only for clicks and get no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.view_id, "method 'onClickZjlx'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a fast
    // double tap does not open two dialogs or start two saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClickZjlx();
        }
      });
    view = finder.findRequiredView(source, R.id.view_huji, "method 'onClickHuJi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClickHuJi();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickBtnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClickBtnSave();
        }
      });
  }

  /**
   * Nulls each view field so the activity stops holding the views. It does not remove the text
   * watchers or click listeners, which stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.editName = null;
    target.editID = null;
    target.editPhone = null;
    target.textZjlx = null;
    target.textHuji = null;
    target.viewLinkManCheck = null;
    target.btnAddLinkMan = null;
  }
}
