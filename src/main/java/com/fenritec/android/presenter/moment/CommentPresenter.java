/*
 * Sends one-off requests about a moment to MoApi and routes each reply to a CommentView: delete,
 * like, comment or reply, favour state, detail and the first page of comments. Each public method
 * builds a new callback, stores it in the field for that kind of request and hands it with the
 * request to dataSource; a later call of the same kind overwrites the field. In onError each
 * callback reads its field back and calls unsubscribe() on it. Four of the six callbacks pick a
 * view method by whether the error is a ServerTimeoutException. Every view call checks view for
 * null first.
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.vo.mo.GetIDCollectionListResult;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CommentView;

/**
 * Drives several independent requests about a moment. Each kind of request keeps its own callback
 * field, so release() can call unsubscribe() on every kind.
 */
public class CommentPresenter extends BasePresenter {

    private MoApi repository;
    private CommentView view;

    /**
     * Each field holds the latest callback of one request kind so release() can reach it.
     * dataSubscriber holds the CollectionCallback from collectMoment(), and detailSubscriber holds
     * the DataCallback from loadDetail().
     */
    private DeleteCallback deleteSubscriber;
    private CommentCallback commentSubscriber;
    private LikeCallback likeSubscriber;
    private CollectionCallback dataSubscriber;
    private DataCallback detailSubscriber;
    private CommentListCallback commentListSubscriber;

    public CommentPresenter(Context context, CommentView view) {
        super(context);
        this.repository = MoServiceImpl.getInstance();
        this.view = view;
    }

    /**
     * Only callbacks that are stored get unsubscribed. A field that is still null, because its
     * request never ran, is skipped.
     */
    @Override
    public void release() {
        if (deleteSubscriber != null) {
            deleteSubscriber.unsubscribe();
        }
        if (commentSubscriber != null) {
            commentSubscriber.unsubscribe();
        }
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
        if (likeSubscriber != null) {
            likeSubscriber.unsubscribe();
        }
        if (dataSubscriber != null) {
            dataSubscriber.unsubscribe();
        }
        if (commentListSubscriber != null) {
            commentListSubscriber.unsubscribe();
        }
    }

    public void deleteMoment(String id) {
        dataSource.subscribe(repository.deleteMo(id),
                deleteSubscriber = new DeleteCallback());
    }

    /**
     * state is forwarded to favourMo() as given. This presenter neither checks nor toggles it.
     */
    public void likeMoment(String id, String state) {
        dataSource.subscribe(repository.favourMo(id, state),
                likeSubscriber = new LikeCallback());
    }

    public void addComment(String momentId, String comment, String key) {
        dataSource.subscribe(repository.postComment(momentId, comment, key),
                commentSubscriber = new CommentCallback());
    }

    public void collectMoment(String id, boolean favourMo) {
        dataSource.subscribe(repository.setFavourState(id, favourMo),
                dataSubscriber = new CollectionCallback());
    }

    public void loadDetail(String id) {
        dataSource.subscribe(repository.getMoData(id),
                detailSubscriber = new DataCallback());
    }

    /**
     * A reply uses the same postComment() call with a null key and shares commentSubscriber with
     * addComment(). Only whichever of the two ran last is reachable from release().
     */
    public void addCommentReply(String id, String text) {
        dataSource.subscribe(repository.postComment(id, text, null),
                commentSubscriber = new CommentCallback());
    }

    /**
     * Asks for page 1 with 20 entries only. This presenter never requests any further pages.
     */
    public void loadCommentList(String id) {
        dataSource.subscribe(repository.getCollectionList(id, 1, 20),
                commentListSubscriber = new CommentListCallback());
    }

    private class DeleteCallback extends Subscriber<Void> {

        @Override
        public void onNext(Void x) {
            if (view != null) {
                view.showComments();
            }
            // onCompleted() is empty in every callback here, so calling it from onNext has no
            // effect yet. Code added to it would run right after the view update.
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            // On failure, unsubscribe() is called on the stored callback first. ServerTimeoutException and
            // other errors then go to different view methods.
            if (deleteSubscriber != null) {
                deleteSubscriber.unsubscribe();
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

    private class LikeCallback extends Subscriber<Void> {

        @Override
        public void onNext(Void aVoid) {
            if (view != null) {
                view.showEmpty();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (likeSubscriber != null) {
                likeSubscriber.unsubscribe();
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

    /**
     * Serves both addComment() and addCommentReply(). The posted MoComment is handed to the view
     * as returned.
     */
    private class CommentCallback extends Subscriber<MoComment> {

        @Override
        public void onNext(MoComment comment) {
            if (view != null) {
                view.showComment(comment);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            // unsubscribe() runs before the view is told. If the view method starts another
            // comment request, the new callback stored in commentSubscriber is therefore not the
            // one unsubscribed here.
            if (commentSubscriber != null) {
                commentSubscriber.unsubscribe();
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

    /**
     * Has no timeout branch: every failure, including a ServerTimeoutException, goes to
     * showCommentTip() with the throwable's message.
     */
    private class DataCallback extends Subscriber<MoData> {

        @Override
        public void onNext(MoData data) {
            if (view != null) {
                view.showData(data);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (detailSubscriber != null) {
                detailSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showCommentTip(throwable.getMessage());
            }
        }

    }

    /**
     * The favour-state request yields Void, so onNext only signals success and passes nothing to
     * the view.
     */
    private class CollectionCallback extends Subscriber<Void> {

        @Override
        public void onNext(Void aVoid) {
            // This callback runs onCompleted() before updating the view. The other callbacks in this class
            // run it afterwards.
            onCompleted();
            if (view != null) {
                view.showCommentCount();
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (dataSubscriber != null) {
                dataSubscriber.unsubscribe();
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

    /**
     * As in DataCallback, onError does not check for ServerTimeoutException and reports every
     * failure through showCommentCountError().
     */
    private class CommentListCallback extends Subscriber<GetIDCollectionListResult> {

        @Override
        public void onNext(GetIDCollectionListResult result) {
            if (view != null) {
                // The result list is passed as it is, and the view receives it before onCompleted() runs.
                view.showComments(result.getResultList());
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (commentListSubscriber != null) {
                commentListSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showCommentCountError(throwable.getMessage());
            }
        }

    }

}
