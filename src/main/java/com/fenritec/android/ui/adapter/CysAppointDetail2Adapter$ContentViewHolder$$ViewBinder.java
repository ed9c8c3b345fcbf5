/*
 * Binds the four views of a tourist row into a CysAppointDetail2Adapter.ContentViewHolder: the
 * section title, the name and phone text, the credential text and the cancel button. bind finds
 * each view by id in the source, failing with the quoted field name if it is missing, and casts it
 * into the field. unbind sets all four fields to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointDetail2Adapter$ContentViewHolder$$ViewBinder<T extends CysAppointDetail2Adapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_name_phone, "field 'textNamePhone'");
    target.textNamePhone = finder.castView(view, R.id.text_name_phone, "field 'textNamePhone'");
    view = finder.findRequiredView(source, R.id.text_sfz, "field 'textSfz'");
    target.textSfz = finder.castView(view, R.id.text_sfz, "field 'textSfz'");
    view = finder.findRequiredView(source, R.id.btn_cancel_appoint, "field 'btnCancelAppoint'");
    target.btnCancelAppoint = finder.castView(view, R.id.btn_cancel_appoint, "field 'btnCancelAppoint'");
  }

  @Override
  public void unbind(T target) {
    target.textTitle = null;
    target.textNamePhone = null;
    target.textSfz = null;
    target.btnCancelAppoint = null;
  }
}
