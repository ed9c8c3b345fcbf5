/*
 * Connects CysAddCompanion3Activity to its layout through ButterKnife. bind looks up ten views by
 * id, casts each one to the type of the matching public field on the target and assigns it. It
 * then attaches click handlers to three more views, which forward to onClickZjlx, onClickHuJi and
 * onClickBtnSave. unbind clears the ten field references again, so the activity's view fields are
 * non-null only between the two calls.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAddCompanion3Activity$$ViewBinder<T extends com.fenritec.android.ui.activity.cys.CysAddCompanion3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that names the quoted field or method when the id is
    // absent from the source view tree, so every id listed here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.edit_input_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_input_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.text_zjlx, "field 'textZjlx'");
    target.textZjlx = finder.castView(view, R.id.text_zjlx, "field 'textZjlx'");
    view = finder.findRequiredView(source, R.id.edit_input_id, "field 'editID'");
    target.editID = finder.castView(view, R.id.edit_input_id, "field 'editID'");
    view = finder.findRequiredView(source, R.id.edit_input_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_input_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.text_huji, "field 'textHuji'");
    target.textHuji = finder.castView(view, R.id.text_huji, "field 'textHuji'");
    view = finder.findRequiredView(source, R.id.view_linkman_check, "field 'viewLinkMan'");
    target.viewLinkMan = finder.castView(view, R.id.view_linkman_check, "field 'viewLinkMan'");
    view = finder.findRequiredView(source, R.id.btn_switch_link_man, "field 'btnAddLinkMan'");
    target.btnAddLinkMan = finder.castView(view, R.id.btn_switch_link_man, "field 'btnAddLinkMan'");
    view = finder.findRequiredView(source, R.id.text_id_title, "field 'textIdTitle'");
    target.textIdTitle = finder.castView(view, R.id.text_id_title, "field 'textIdTitle'");
    view = finder.findRequiredView(source, R.id.view_id, "method 'onClickZjlx'");
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // previous click, so a quick double tap reaches the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZjlx();
      }
    });
    view = finder.findRequiredView(source, R.id.view_huji, "method 'onClickHuJi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHuJi();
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

  @Override
  public void unbind(T target) {
    // Only the ten view fields are cleared; the three click listeners stay attached to their views
    // and keep a reference to the target.
    target.toolbar = null;
    target.textTitle = null;
    target.editName = null;
    target.textZjlx = null;
    target.editID = null;
    target.editPhone = null;
    target.textHuji = null;
    target.viewLinkMan = null;
    target.btnAddLinkMan = null;
    target.textIdTitle = null;
  }
}
