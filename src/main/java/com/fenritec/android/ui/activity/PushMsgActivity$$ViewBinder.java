/*
 * Connects the push-message layout to PushMsgActivity: bind stores the title and tip text views in
 * the target's fields and puts a debounced click listener on the confirm button that calls
 * onClickConfirm. The button itself is never stored, so unbind clears only the two text fields.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class PushMsgActivity$$ViewBinder<T extends PushMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_tips, "field 'textTips'");
    target.textTips = finder.castView(view, R.id.text_tips, "field 'textTips'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textTips = null;
  }
}
