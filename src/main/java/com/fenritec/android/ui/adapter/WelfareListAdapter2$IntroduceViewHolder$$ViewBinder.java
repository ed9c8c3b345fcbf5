/*
 * Binds the single cover image of the introduction row by resource id into the holder's imgvBg
 * field, and sets that field back to null on unbind.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WelfareListAdapter2$IntroduceViewHolder$$ViewBinder<T extends WelfareListAdapter2.IntroduceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgv_bg, "field 'imgvBg'");
    target.imgvBg = (ImageView) finder.castView(view, R.id.imgv_bg, "field 'imgvBg'");
  }

  @Override public void unbind(T target) {
    target.imgvBg = null;
  }
}
