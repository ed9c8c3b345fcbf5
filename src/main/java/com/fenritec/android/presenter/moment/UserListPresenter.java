/*
 * Pages through one user's moments from MoApi for a DataPageView; the user id is fixed at
 * construction. refresh() fetches from offset 0 using the pageSize and pageLimit constants and
 * replaces the page through RefreshCallback. loadMore() fetches from an offset the caller gives,
 * with literal 20s, and appends through LoadMoreCallback. Each request kind keeps its latest
 * callback in a field for release().
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.DataPageView;

import java.util.List;

public class UserListPresenter extends BasePresenter {

    private MoApi repository;
    private DataPageView view;

    private RefreshCallback refreshSubscriber;
    private LoadMoreCallback loadMoreSubscriber;

    private final int pageSize = -20;
    private final int pageLimit = 20;
    /**
     * Fixed for each presenter, so showing another user's list needs a new instance.
     */
    private long userId;

    public UserListPresenter(Context context, long userId, DataPageView view) {
        super(context);
        this.repository = MoServiceImpl.getInstance();
        this.userId = userId;
        this.view = view;
    }

    @Override
    public void release() {
        if (refreshSubscriber != null) {
            refreshSubscriber.unsubscribe();
        }
        if (loadMoreSubscriber != null) {
            loadMoreSubscriber.unsubscribe();
        }
    }

    public void loadMore(long offset) {
        dataSource.subscribe(
                repository.getMoList(userId, offset, 20, 20),
                loadMoreSubscriber = new LoadMoreCallback()
        );
    }

    public void refresh() {
        dataSource.subscribe(
                repository.getMoList(userId, 0l, pageSize, pageLimit),
                refreshSubscriber = new RefreshCallback()
        );
    }

    private class RefreshCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> groups) {
            // The list goes to showPage() as received. Unlike load-more, there is no branch for an
            // empty list.
            if (view != null) {
                view.showPage(groups);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (refreshSubscriber != null) {
                refreshSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showPageError(throwable.getMessage());
            }
        }

    }

    private class LoadMoreCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> groups) {
            if (view != null) {
                // A null or empty page calls the no-argument showPage() instead of appending.
                // groups.size() >= 1 holds for any non-empty list.
                if (groups != null && groups.size() >= 1) {
                    view.appendPage(groups);
                } else {
                    view.showPage();
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        /**
         * Neither callback here treats ServerTimeoutException separately. Every failure shows the
         * throwable's message: as an error on refresh and as a tip on load-more.
         */
        @Override
        public void onError(Throwable throwable) {
            if (loadMoreSubscriber != null) {
                loadMoreSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showPageTip(throwable.getMessage());
            }
        }

    }

}
