/*
 * Searches apps by keyword and shows the results on a MetaView. search() passes the remote search
 * observable and a new SearchSubscriber to the RequestRunner inherited from BasePresenter. The
 * subscriber turns each result into view data through AppMetaCache before showing it, or shows the
 * error message on failure. The latest subscriber is kept in a field so release() can cancel it.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.api.ApplicationApi;
import com.fenritec.android.model.entity.vo.app.SearchAppResult;
import com.fenritec.android.model.service.ApplicationRecordService;
import com.fenritec.android.view.MetaView;

import rx.Subscriber;

public class AppSearchPresenter extends BasePresenter {
    private MetaView listener;
    /**
     * Replaced on every search(), so release() and onError reach only the most recently started
     * search.
     */
    private SearchSubscriber searchSubscriber;
    private ApplicationApi repository;

    public AppSearchPresenter(Context context, MetaView listener) {
        super(context);
        this.listener = listener;
        repository = ApplicationRecordService.getInstance();
    }

    @Override
    public void release() {
        if(null != searchSubscriber){
            searchSubscriber.unsubscribe();
        }
    }

    public void search(String keyword){
        // The last three arguments are fixed at 0, 60 and false, so every search sends the same
        // values and only the keyword changes.
        dataSource.subscribe(repository.searchApps(ApiConfig.AppKey, keyword, 0, 60,false), searchSubscriber = new SearchSubscriber());
    }

    private class SearchSubscriber extends Subscriber<SearchAppResult>{

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if(null != searchSubscriber){
                searchSubscriber.unsubscribe();
            }
            if(null != listener){
                listener.showMetaError(e.getMessage());
            }
        }

        @Override
        public void onNext(SearchAppResult data) {
            if(null != listener){
                // The raw SearchAppResult is not shown directly; the view gets whatever
                // AppMetaCache.searchApps returns for it.
                listener.showMeta(AppMetaCache.getInstance().searchApps(data));
            }
            onCompleted();
        }
    }
}
