/*
 * Binds the required toolbar view into LoginOnLineGovoActivity's toolbar field and clears it on
 * unbind; bind fails if the layout has no R.id.toolbar.
 */
package com.fenritec.android.ui.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class LoginOnLineGovoActivity$$ViewBinder<T extends LoginOnLineGovoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
