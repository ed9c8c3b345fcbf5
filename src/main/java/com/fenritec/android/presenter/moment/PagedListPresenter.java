/*
 * Loads pages of favour moments from MoApi into a DataView. refresh() and reload() request the
 * first page, and loadMore() requests from an offset the caller gives. Both results record the
 * publish time of their last item in lastPublishTime. The refresh and load-more callbacks map a
 * ServerTimeoutException to clearData() and other errors to a message. SearchCallback shows
 * results together with the keyword field and treats a failure like an empty result.
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.query.MoListApi;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.model.repository.local.MoLocalStore;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.DataView;

import java.util.List;

public class PagedListPresenter extends BasePresenter {

    private MoApi repository;
    private MoListApi accountRepository;
    private DataView view;

    private RefreshCallback refreshSubscriber;
    private LoadMoreCallback loadMoreSubscriber;
    private SearchCallback searchSubscriber;

    /**
     * pageSize and pageLimit are used only by refresh(). loadMore() passes literal values in those
     * argument slots, so changing these constants does not change later pages.
     */
    private final int pageSize = -20;
    private final int pageLimit = 20;
    /**
     * Holds the publish time of the last item received, as a string built with + "". It starts
     * empty and keeps its value when a page comes back empty.
     */
    private String lastPublishTime = "";
    private String keyword = "";

    public PagedListPresenter(Context context, DataView view) {
        super(context);
        this.repository = MoServiceImpl.getInstance();
        this.accountRepository = MoLocalStore.getInstance();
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
        if (searchSubscriber != null) {
            searchSubscriber.unsubscribe();
        }
    }

    public void loadMore(long offset) {
        dataSource.subscribe(
                repository.getFavourMos(false, 20, offset, 20),
                loadMoreSubscriber = new LoadMoreCallback()
        );
    }

    public void refresh() {
        dataSource.subscribe(
                repository.getFavourMos(false, pageSize, 0l, pageLimit),
                refreshSubscriber = new RefreshCallback()
        );
    }

    public void reload() {
        this.refresh();
    }

    private class RefreshCallback extends Subscriber<List<MoData>> {

        /**
         * Unlike LoadMoreCallback, an empty refresh result is still passed to showData(list).
         */
        @Override
        public void onNext(List<MoData> list) {
            if (list.size() > 0) {
                // The last element is taken as the end of the page; with three items that is index
                // 2. The size check above keeps list.get(-1) from being reached on an empty page.
                MoData mo = list.get(list.size() - 1);
                lastPublishTime = mo.getPublishTime() + "";
            }
            if (view != null) {
                view.showData(list);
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
                if (throwable instanceof ServerTimeoutException) {
                    view.clearData();
                } else {
                    view.showDataError(throwable.getMessage());
                }
            }
        }

    }

    private class LoadMoreCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> list) {
            if (view != null) {
                // A non-empty page is appended and moves lastPublishTime forward. An empty page
                // calls the no-argument showData() instead of appending.
                if (list.size() > 0) {
                    MoData mo = list.get(list.size() - 1);
                    lastPublishTime = mo.getPublishTime() + "";
                    view.appendData(list);
                } else {
                    view.showData();
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (loadMoreSubscriber != null) {
                loadMoreSubscriber.unsubscribe();
            }
            if (view != null) {
                // A timeout during load-more clears the data, the same as during refresh. Other
                // errors only show a tip.
                if (throwable instanceof ServerTimeoutException) {
                    view.clearData();
                } else {
                    view.showDataTip(throwable.getMessage());
                }
            }
        }

    }

    private class SearchCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> list) {
            if (view != null) {
                // A list with hits is shown together with the keyword. With no hits, or on error
                // below, showDataMessage(keyword) is called.
                if (list.size() > 0) {
                    view.showData(list, keyword);
                } else {
                    view.showDataMessage(keyword);
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (searchSubscriber != null) {
                searchSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showDataMessage(keyword);
            }
        }

    }

}
