/*
 * Binds the weather detail screen's container, title and tips views to the target's fields. It
 * routes the confirm button to onClickConfirm through a debounced listener. unbind clears the
 * three fields. A missing id makes findRequiredView fail, naming the field or method.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class WeatherInfoActivity$$ViewBinder<T extends WeatherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.view_container, "field 'viewContainer'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_tips, "field 'textTips'");
    target.textTips = finder.castView(view, R.id.text_tips, "field 'textTips'");
    // The confirm button is looked up only for its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewContainer = null;
    target.textTitle = null;
    target.textTips = null;
  }
}
