/*
 * Lists linked people 200 per page for a CompanionsView and deletes one by id. Deleting and paging
 * share the presenter but no state. delete stores linkManId for DeleteCallback, which removes the
 * entry from CompanionManager and clears the view. The paging methods and ListCallback share
 * pageIndex and totalPage.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CompanionsView;

public class LinkManPresenter extends BasePresenter {

    private CompanionsView listener;
    private ChungYingStreetApi repository;

    private DeleteCallback deleteCallback;
    private ListCallback listCallback;

    private long linkManId;

    private int pageIndex;
    private int totalPage;

    public LinkManPresenter(Context context, CompanionsView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != listCallback) {
            listCallback.unsubscribe();
        }
        if (null != deleteCallback) {
            deleteCallback.unsubscribe();
        }
    }


    public void delete(long linkManId) {
        this.linkManId = linkManId;
        dataSource.subscribe(this.repository.deleteCompanion(linkManId), deleteCallback = new DeleteCallback());
    }

    private class DeleteCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != deleteCallback) {
                deleteCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showCompanionsMessage(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // This presenter updates CompanionManager, not the CompanionManager2 used by
            // CompanionPresenter in this package.
            CompanionManager.getInstance().removeCompanionById(linkManId);
            if (null != listener) {
                listener.clearCompanions();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    public void loadFirstPage() {
        // Both counters are reset and the index is pre-incremented, so the request asks for page
        // 1, and loadNextPage stays blocked until the response sets totalPage.
        pageIndex = 0;
        totalPage = 0;
        dataSource.subscribe(this.repository.getLinkManList(++pageIndex, 200), listCallback = new ListCallback());
    }

    public void loadNextPage() {
        pageIndex += 1;
        // With totalPage 2 and pageIndex 2, the index goes to 3 and is restored to 2. The view
        // then gets showCompanions() with nothing fetched.
        if (pageIndex > totalPage) {
            pageIndex -= 1;
            if (null != listener) {
                listener.showCompanions();
            }
        } else {
            dataSource.subscribe(this.repository.getLinkManList(pageIndex, 200), listCallback = new ListCallback());
        }
    }

    private class ListCallback extends Subscriber<LinkManListResult> {

        @Override
        public void onError(Throwable e) {
            if (null != listCallback) {
                listCallback.unsubscribe();
            }
            if (null != listener) {
                // A failed first page is shown as a full error. For later pages, the index is
                // stepped back so the next call retries the same page, and only a tip is shown.
                // The step-back sits inside the listener check.
                if (1 == pageIndex) {
                    listener.showCompanionsError(e.getMessage());
                } else {
                    pageIndex -= 1;
                    listener.showCompanionsTip(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(LinkManListResult results) {
            totalPage = results.getTotalPage();
            if (null != listener) {
                // Page 1 replaces the list and later pages append to it. Unlike the history
                // screen, an empty first page is passed through as it is.
                if (1 == pageIndex) {
                    listener.showCompanions(results.getResultList());
                } else {
                    listener.appendCompanions(results.getResultList());
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
