/*
 * Looks up the required view text_comment_info in a comment-title row and stores it in
 * textCommentCount, cast to the field's type; unbind returns the field to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoDetailAdapter$CommentTitleItemViewHolder$$ViewBinder<T extends MoDetailAdapter.CommentTitleItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_comment_info, "field 'textCommentCount'");
        target.textCommentCount = finder.castView(view, R.id.text_comment_info, "field 'textCommentCount'");
    }

    @Override public void unbind(T target) {
        target.textCommentCount = null;
    }
}
