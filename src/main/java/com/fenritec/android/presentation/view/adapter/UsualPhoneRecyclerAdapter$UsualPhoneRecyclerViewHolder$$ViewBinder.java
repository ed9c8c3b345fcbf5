/*
 * Binds the four views of a phone list row onto the holder's fields and clears them again. bind
 * looks each view up by id in the given source and casts it to the field's type, and unbind nulls
 * the same four fields so the holder no longer refers to them.
 */
package com.fenritec.android.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class UsualPhoneRecyclerAdapter$UsualPhoneRecyclerViewHolder$$ViewBinder<T extends UsualPhoneRecyclerAdapter.UsualPhoneRecyclerViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of the four ids fails here instead of
   * leaving a field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    target.ivPhoneIcon = finder.castView(view, R.id.iv_phone_icon, "field 'ivPhoneIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = finder.castView(view, R.id.tv_phone_name, "field 'tvPhoneName'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.iv_phone_call, "field 'ivPhoneCall'");
    target.ivPhoneCall = finder.castView(view, R.id.iv_phone_call, "field 'ivPhoneCall'");
  }

  @Override public void unbind(T target) {
    target.ivPhoneIcon = null;
    target.tvPhoneName = null;
    target.tvPhoneNum = null;
    target.ivPhoneCall = null;
  }
}
