package com.fenritec.android.presenter.moment;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.vo.mo.GetIDCollectionListResult;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.ServiceLocator;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CommentView;

/**
 * Drives several independent requests about a moment. Each kind of request keeps its own callback
 * field, so release() can call b() on every kind.
 */
public class CommentPresenter extends BasePresenter {

    private MoApi repository;
    private CommentView view;

    private DeleteCallback deleteSubscriber;
    private CommentCallback commentSubscriber;
    private LikeCallback likeSubscriber;
    private CollectionCallback dataSubscriber;
    private DataCallback detailSubscriber;
    private CommentListCallback commentListSubscriber;

    public CommentPresenter(Context context, CommentView view) {
        super(context);
        this.repository = ServiceLocator.getMoApi();
        this.view = view;
    }

    /**
     * Each field holds only the latest callback of its kind. An earlier one replaced by a repeated
     * call is not reached here.
     */
    @Override
    public void release() {
        if (deleteSubscriber != null) {
            deleteSubscriber.b();
        }
        if (commentSubscriber != null) {
            commentSubscriber.b();
        }
        if (detailSubscriber != null) {
            detailSubscriber.b();
        }
        if (likeSubscriber != null) {
            likeSubscriber.b();
        }
        if (dataSubscriber != null) {
            dataSubscriber.b();
        }
        if (commentListSubscriber != null) {
            commentListSubscriber.b();
        }
    }

    public void deleteMoment(String id) {
        dataSource.subscribe(repository.deleteMo(id),
                deleteSubscriber = new DeleteCallback());
    }

    public void likeMoment(String id, String state) {
        dataSource.subscribe(repository.favourMo(id, state),
                likeSubscriber = new LikeCallback());
    }

    public void addComment(String momentId, String comment, String key) {
        dataSource.subscribe(repository.postComment(momentId, comment, key),
                commentSubscriber = new CommentCallback());
    }

    /**
     * favourMo is passed straight to setFavourState. The success path does not look at the value.
     */
    public void collectMoment(String id, boolean favourMo) {
        dataSource.subscribe(repository.setFavourState(id, favourMo),
                dataSubscriber = new CollectionCallback());
    }

    public void loadDetail(String id) {
        dataSource.subscribe(repository.getMoData(id),
                detailSubscriber = new DataCallback());
    }

    /**
     * Reuses postComment with a null key and shares commentSubscriber with addComment. A reply
     * started after a comment therefore replaces it in that field.
     */
    public void addCommentReply(String id, String text) {
        dataSource.subscribe(repository.postComment(id, text, null),
                commentSubscriber = new CommentCallback());
    }

    public void loadCommentList(String id) {
        // Always requests page 1 with 20 items. No later page is requested by this presenter.
        dataSource.subscribe(repository.getCollectionList(id, 1, 20),
                commentListSubscriber = new CommentListCallback());
    }

    private class DeleteCallback extends e_2<Void> {

        @Override
        public void a(Void x) {
            if (view != null) {
                view.showComments();
            }
            a();
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            // On failure, b() is called on the stored callback first. ServerTimeoutException and
            // other errors then go to different view methods.
            if (deleteSubscriber != null) {
                deleteSubscriber.b();
            }
            if (view != null) {
                if (throwable instanceof ServerTimeoutException) {
                    view.clearComments();
                } else {
                    view.showComments(throwable.getMessage());
                }
            }
        }

    }

    private class LikeCallback extends e_2<Void> {

        @Override
        public void a(Void aVoid) {
            if (view != null) {
                view.showEmpty();
            }
            a();
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            if (likeSubscriber != null) {
                likeSubscriber.b();
            }
            if (view != null) {
                if (throwable instanceof ServerTimeoutException) {
                    view.hideComments();
                } else {
                    view.showCommentError(throwable.getMessage());
                }
            }
        }

    }

    private class CommentCallback extends e_2<MoComment> {

        @Override
        public void a(MoComment comment) {
            if (view != null) {
                view.showComment(comment);
            }
            a();
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            if (commentSubscriber != null) {
                commentSubscriber.b();
            }
            if (view != null) {
                if (throwable instanceof ServerTimeoutException) {
                    view.showLikeSuccess();
                } else {
                    view.showLikeError(throwable.getMessage());
                }
            }
        }

    }

    private class DataCallback extends e_2<MoData> {

        @Override
        public void a(MoData data) {
            if (view != null) {
                view.showData(data);
            }
            a();
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            // Timeouts are not told apart here. Every error passes only its message to the view.
            if (detailSubscriber != null) {
                detailSubscriber.b();
            }
            if (view != null) {
                view.showCommentTip(throwable.getMessage());
            }
        }

    }

    private class CollectionCallback extends e_2<Void> {

        @Override
        public void a(Void aVoid) {
            // This callback runs a() before updating the view. The other callbacks in this class
            // run it afterwards.
            a();
            if (view != null) {
                view.showCommentCount();
            }
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            if (dataSubscriber != null) {
                dataSubscriber.b();
            }
            if (view != null) {
                if (throwable instanceof ServerTimeoutException) {
                    view.refreshComments();
                } else {
                    view.showLikeTip(throwable.getMessage());
                }
            }
        }

    }

    private class CommentListCallback extends e_2<GetIDCollectionListResult> {

        @Override
        public void a(GetIDCollectionListResult result) {
            if (view != null) {
                // The result list is passed as it is, and the view receives it before a() runs.
                view.showComments(result.getResultList());
            }
            a();
        }

        @Override
        public void a() {

        }

        @Override
        public void a(Throwable throwable) {
            if (commentListSubscriber != null) {
                commentListSubscriber.b();
            }
            // As in DataCallback, every failure is reported through its message alone.
            if (view != null) {
                view.showCommentCountError(throwable.getMessage());
            }
        }

    }

}
