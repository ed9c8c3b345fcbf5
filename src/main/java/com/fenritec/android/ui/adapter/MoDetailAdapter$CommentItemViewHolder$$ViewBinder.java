/*
 * Finds the required text_comment view in a comment row, casts it to the type of the holder's
 * textComment field and stores it there; unbind sets the field back to null.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoDetailAdapter$CommentItemViewHolder$$ViewBinder<T extends MoDetailAdapter.CommentItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_comment, "field 'textComment'");
        target.textComment = finder.castView(view, R.id.text_comment, "field 'textComment'");
    }

    @Override public void unbind(T target) {
        target.textComment = null;
    }
}
