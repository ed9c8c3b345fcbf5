/*
 * Callbacks through which a screen receives one post's data, its comment list in several forms,
 * the comment count and like results. Each action pairs a success call with error and tip calls
 * that carry a message string.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoFavours;

import java.util.List;

/**
 * Detail of one Mo post with its comments, likes and favour state.
 */
public interface CommentView {

    void showData(MoData data);

    void showComments();

    void showComments(String message);

    /**
     * This showComments overload takes favour entries, not comments.
     */
    void showComments(List<MoFavours> favours);

    void showComment(MoComment comment);

    void clearComments();

    void hideComments();

    void refreshComments();

    void showEmpty();

    void showCommentError(String message);

    void showCommentTip(String message);

    void showCommentCount();

    void showCommentCountError(String message);

    void showLikeSuccess();

    void showLikeError(String message);

    void showLikeTip(String message);
}
