/*
 * Stores the required text_name, text_id and btn_sh views in ContentSubscriberViewHolder's fields,
 * casting btn_sh to Button, and unbind clears all three. The holder's own constructor does not
 * call ButterKnife.bind, so this runs only when bind is called on such a holder.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter$ContentSubscriberViewHolder$$ViewBinder<T extends CysAppointListAdapter.ContentSubscriberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textId'");
    target.textId = finder.castView(view, R.id.text_id, "field 'textId'");
    view = finder.findRequiredView(source, R.id.btn_sh, "field 'btnSh'");
    target.btnSh = finder.castView(view, R.id.btn_sh, "field 'btnSh'");
  }

  @Override
  public void unbind(T target) {
    target.textName = null;
    target.textId = null;
    target.btnSh = null;
  }
}
