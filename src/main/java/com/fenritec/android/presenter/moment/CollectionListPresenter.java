/*
 * Pages through a keyword-filtered collection list for a FavoursListView, 20 entries per request.
 * search() and refresh() go back to page one and replace the shown list through
 * RefreshCollectionCallback, which also records the total page count. loadMore() moves forward one
 * page and appends through MoreCollectionCallback. pageIndex, totalPage and keyword are shared by
 * the public methods and both callbacks. Until a refresh result arrives totalPage stays 1, so
 * loadMore() goes no further than page one.
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.vo.mo.GetIDCollectionListResult;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.FavoursListView;

public class CollectionListPresenter extends BasePresenter {

    private MoApi repository;
    private FavoursListView view;

    private RefreshCollectionCallback refreshSubscriber;
    private MoreCollectionCallback moreSubscriber;

    /**
     * Starts at 1, so before any refresh result arrives, loadMore() finds page 2 past the end and
     * reports that there are no more entries.
     */
    private int totalPage = 1;
    private int pageIndex = 1;
    /**
     * Only search() sets it. refresh() and loadMore() reuse it, and it is null until search()
     * first runs.
     */
    private String keyword;

    public CollectionListPresenter(Context context, FavoursListView view) {
        super(context);
        this.repository = MoServiceImpl.getInstance();
        this.view = view;
    }

    @Override
    public void release() {
        if (refreshSubscriber != null) {
            refreshSubscriber.unsubscribe();
        }
        if (moreSubscriber != null) {
            moreSubscriber.unsubscribe();
        }
    }

    public void search(String query) {
        keyword = query;
        pageIndex = 1;
        dataSource.subscribe(repository.getCollectionList(query, pageIndex, 20),
                refreshSubscriber = new RefreshCollectionCallback());
    }

    public void refresh() {
        pageIndex = 1;
        dataSource.subscribe(repository.getCollectionList(keyword, pageIndex, 20),
                refreshSubscriber = new RefreshCollectionCallback());
    }

    public void loadMore() {
        // The index moves forward before the request, so it names the page being fetched.
        // MoreCollectionCallback.onError steps it back, which lets the next call retry that page.
        // Example: with totalPage 3 and pageIndex 2, a call requests page 3; a further call makes
        // 4, which is greater than 3, so pageIndex stays at 3.
        pageIndex = pageIndex + 1;
        // past the last page: step back and tell the view there is nothing more
        if (pageIndex > totalPage) {
            pageIndex = pageIndex - 1;
            if (view != null) {
                view.showNoMoreFavours();
            }
        } else {
            dataSource.subscribe(repository.getCollectionList(keyword, pageIndex, 20),
                    moreSubscriber = new MoreCollectionCallback());
        }
    }

    private class RefreshCollectionCallback extends Subscriber<GetIDCollectionListResult> {

        @Override
        public void onNext(GetIDCollectionListResult result) {
            // Only refresh results update the page count. Appended pages leave it at the value the
            // last refresh reported.
            totalPage = result.getTotalPage();
            if (view != null) {
                view.showFavoursList(result.getResultList());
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
                view.showFavoursError(throwable.getMessage());
            }
        }

    }

    private class MoreCollectionCallback extends Subscriber<GetIDCollectionListResult> {

        @Override
        public void onNext(GetIDCollectionListResult result) {
            if (view != null) {
                view.appendFavours(result.getResultList());
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (moreSubscriber != null) {
                moreSubscriber.unsubscribe();
            }
            pageIndex = pageIndex - 1;
            if (view != null) {
                view.showFavoursTip(throwable.getMessage());
            }
        }

    }

}
