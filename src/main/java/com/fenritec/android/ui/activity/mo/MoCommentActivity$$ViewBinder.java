/*
 * Binds MoCommentActivity's toolbar and comment list fields to their views: bind looks up each id
 * in the source, fails with the quoted field description when a view is missing, and casts it to
 * the field's type; unbind clears both fields.
 */
package com.fenritec.android.ui.activity.mo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoCommentActivity$$ViewBinder<T extends MoCommentActivity> implements ButterKnife.ViewBinder<T> {
  public MoCommentActivity$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source) {
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    activity.listComment = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.list_comment, "field 'listComment'"), R.id.list_comment, "field 'listComment'"));
  }

  @Override
  public void unbind(T activity) {
    activity.toolbar = null;
    activity.listComment = null;
  }
}
