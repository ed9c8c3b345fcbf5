/*
 * Binds the four views of a comment row into a CommentAdapter.CommentViewHolder and clears them
 * again. bind looks each view up by its id in the source, failing with the quoted field
 * description if it is absent, then casts it to the field's type and stores it. unbind sets the
 * same four fields back to null, so the holder no longer keeps references to those views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CommentAdapter$CommentViewHolder$$ViewBinder<T extends CommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader'");
    target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'textComment'");
    target.textComment = finder.castView(view, R.id.text_comment, "field 'textComment'");
  }

  @Override
  public void unbind(T target) {
    target.imgvHeader = null;
    target.textName = null;
    target.textTime = null;
    target.textComment = null;
  }
}
