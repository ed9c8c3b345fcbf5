/*
 * Feeds a DataListView with cursor-based pages of moments from MoApi and with search results from
 * the local MoLocalStore. refresh() replaces the list through RefreshCallback; reload() only
 * delegates to it. loadMore() appends from a cursor the caller supplies, through LoadMoreCallback.
 * search() fills the list through SearchCallback. The refresh and load-more callbacks hide the
 * loading indicator from onCompleted(), which their own onNext calls; on error they show only a
 * toast. The keyword field is shared between search() and SearchCallback.
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.query.MoListApi;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.model.repository.local.MoLocalStore;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.DataListView;

import java.util.List;

public class DataListPresenter extends BasePresenter {

    private MoApi repository;
    private MoListApi accountRepository;
    private DataListView view;

    private RefreshCallback refreshSubscriber;
    private LoadMoreCallback loadMoreSubscriber;
    private SearchCallback searchSubscriber;

    private String keyword = "";

    public DataListPresenter(Context context, DataListView view) {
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

    /**
     * The keyword is only stored for SearchCallback, which pairs it with the results.
     * fetchMoList() takes no arguments, so the fetched list does not depend on the keyword here.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        dataSource.subscribe(accountRepository.fetchMoList(),
                searchSubscriber = new SearchCallback());
    }

    /**
     * time is passed as the cursor argument, where refresh() passes a fixed 0L. The first flag and
     * the second number also differ from refresh().
     */
    public void loadMore(long time) {
        dataSource.subscribe(repository.getFavourMosWithCursor(
                false,
                20,
                time,
                20,
                null
        ), loadMoreSubscriber = new LoadMoreCallback());
    }

    public void refresh() {
        dataSource.subscribe(repository.getFavourMosWithCursor(
                true,
                -20,
                0L,
                20,
                null
        ), refreshSubscriber = new RefreshCallback());
    }

    public void reload() {
        this.refresh();
    }

    private class RefreshCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> list) {
            if (view != null) {
                view.showDataList(list);
            }
            onCompleted();
        }

        /**
         * Here onCompleted() hides the loading indicator. The success path calls it after the list is shown,
         * but the failure path only shows a toast.
         */
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (refreshSubscriber != null) {
                refreshSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showToast(throwable.getMessage());
            }
        }

    }

    private class LoadMoreCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> list) {
            if (view != null) {
                // An empty page is not appended. showDataList() is called with no arguments
                // instead, so the view learns that nothing came back.
                if (list.size() > 0) {
                    view.appendDataList(list);
                } else {
                    view.showDataList();
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (loadMoreSubscriber != null) {
                loadMoreSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showToast(throwable.getMessage());
            }
        }

    }

    private class SearchCallback extends Subscriber<List<MoData>> {

        @Override
        public void onNext(List<MoData> list) {
            if (view != null) {
                // A non-empty list is shown together with the keyword. An empty one goes to
                // showDataError(keyword), the same call onError makes, so the view gets no-match
                // and failure the same way.
                if (list.size() > 0) {
                    view.showDataList(list, keyword);
                } else {
                    view.showDataError(keyword);
                }
            }
            onCompleted();
        }

        /**
         * Unlike the other two callbacks, this one never calls hideLoading().
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (searchSubscriber != null) {
                searchSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showDataError(keyword);
            }
        }

    }

}
