/*
 * Drives an information screen from two sources: paged remote queries through InformationService
 * and a list from InformationLocalStore. loadList() appends each page to the view. loadDetail(),
 * and refresh(), which just calls it, sends a query with no page number and passes the result to
 * showInformation(data). loadInformation() fetches the local list and reports it with the caller's
 * keyword. Each flow has its own subscriber field, so release() cancels all three.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.ListQueryApi;
import com.fenritec.android.model.query.InformationListApi;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.model.service.InformationService;
import com.fenritec.android.model.repository.local.InformationLocalStore;
import com.fenritec.android.view.InformationView;

import java.util.List;

import rx.Subscriber;

public class InformationPresenter extends BasePresenter {
    private InformationView listener;
    private InformationSubscriber informationSubscriber;
    private ListSubscriber listSubscriber;
    private DetailSubscriber detailSubscriber;
    private ListQueryApi repository;
    /**
     * Last key passed to loadInformation(). The subscriber reads it when its result arrives, so a
     * newer call changes the keyword an older result is reported with.
     */
    private String keyword = "";
    /**
     * The local store, used only by loadInformation().
     */
    private InformationListApi dataSource2;

    public InformationPresenter(Context context, InformationView listener) {
        super(context);
        this.listener = listener;
        repository = InformationService.getInstance();
        dataSource2 = InformationLocalStore.getInstance();
    }


    @Override
    public void release() {
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
        if (listSubscriber != null) {
            listSubscriber.unsubscribe();
        }
        if (informationSubscriber != null) {
            informationSubscriber.unsubscribe();
        }
    }

    public void loadList(int page) {
        // Page size is fixed at 10, and the two trailing arguments are passed as null.
        dataSource.subscribe(repository.queryPage(10, page, null, null), listSubscriber = new ListSubscriber());
    }

    public void loadInformation(String key) {
        // Set before subscribing so the subscriber sees this key.
        this.keyword = key;
        // fetchInformationList() takes no key, so the keyword does not filter the list; it is only
        // passed on to the view.
        dataSource.subscribe(dataSource2.fetchInformationList(), informationSubscriber = new InformationSubscriber());
    }

    public void loadDetail() {
        // Same query as loadList but with a null page.
        dataSource.subscribe(repository.queryPage(10, null, null, null), detailSubscriber = new DetailSubscriber());
    }

    public void refresh() {
        this.loadDetail();
    }

    private class InformationSubscriber extends Subscriber<List<InformationData>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (informationSubscriber != null) {
                informationSubscriber.unsubscribe();
            }
            if (listener != null) {
                listener.showInformationError(keyword);
            }
        }

        @Override
        public void onNext(List<InformationData> datas) {
            if (listener != null) {
                // An empty list is reported the same way as a failed fetch, through
                // showInformationError.
                if (datas.size() > 0) {
                    listener.showInformationTip(datas, keyword);
                } else {
                    listener.showInformationError(keyword);
                }
            }
            onCompleted();
        }
    }

    private class ListSubscriber extends Subscriber<InformationService.InformationResult> {

        @Override
        public void onCompleted() {

            if (listener != null) {
                // onNext calls onCompleted itself, so hideLoading runs after each delivered page;
                // onError only shows a toast.
                listener.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (listSubscriber != null) {
                listSubscriber.unsubscribe();
            }

            if (listener != null) {
                listener.showToast(e.getMessage());
            }

        }

        @Override
        public void onNext(InformationService.InformationResult result) {
            if (listener != null) {
                // A non-empty page is appended; an empty page calls the no-argument
                // showInformation() instead.
                if (result.getData().size() > 0) {
                    listener.appendInformation(result.getData());
                } else {
                    listener.showInformation();
                }
            }
            onCompleted();
        }
    }

    private class DetailSubscriber extends Subscriber<InformationService.InformationResult> {

        @Override
        public void onCompleted() {

            if (listener != null) {
                listener.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (detailSubscriber != null) {
                detailSubscriber.unsubscribe();
            }

            if (listener != null) {
                listener.showToast(e.getMessage());
            }

        }

        @Override
        public void onNext(InformationService.InformationResult result) {
            if (listener != null) {
                // Unlike ListSubscriber, the data is passed on as it is, even when empty.
                listener.showInformation(result.getData());
            }
            onCompleted();
        }
    }
}
