/*
 * Fills UsualPhoneActivity's toolbar, title text, catalog scroll view and phone RecyclerView
 * fields from the source. It also attaches debounced click listeners to six catalog entries, each
 * calling one handler on the target. The six entry views are never stored, so unbind clears only
 * the four fields. A missing id makes findRequiredView fail, with the quoted field or method name
 * in the message.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class UsualPhoneActivity$$ViewBinder<T extends UsualPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.view_phone_catalog, "field 'viewPhoneCatalog'");
    target.viewPhoneCatalog = finder.castView(view, R.id.view_phone_catalog, "field 'viewPhoneCatalog'");
    view = finder.findRequiredView(source, R.id.recycler_phone_list, "field 'recyclerPhoneList'");
    target.recyclerPhoneList = finder.castView(view, R.id.recycler_phone_list, "field 'recyclerPhoneList'");
    // From here on, views are looked up only to attach a listener. With no field involved, the
    // description string names just the method.
    view = finder.findRequiredView(source, R.id.phone_bjjj, "method 'onClickBjjj'");
    // The debounced listener drops a rapid second tap, so one tap makes one presenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBjjj();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_txkf, "method 'onClickTxkf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTxkf();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_ytqqzdh, "method 'onClickYtqqzdh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickYtqqzdh();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tsjb, "method 'onClickTsjb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTsjb();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tlhk, "method 'onClickTlhk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTlhk();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_kdkf, "method 'onClickKdkf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickKdkf();
      }
    });
  }

  /**
   * The listeners on the six catalog entries stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.viewPhoneCatalog = null;
    target.recyclerPhoneList = null;
  }
}
