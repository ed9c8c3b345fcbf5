/*
 * Binds the feedback screen's toolbar and text field from source onto a FeedBackActivity, and
 * unbind nulls them again.
 */
package com.fenritec.android.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // findRequiredView throws with the description if the id is missing, so the feedback field is
    // never left null after bind.
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_feedback, "field 'editText'"), R.id.edit_feedback, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editText = null;
  }
}
