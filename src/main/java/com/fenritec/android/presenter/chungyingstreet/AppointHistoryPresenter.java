/*
 * Pages through the user's appointment history ten entries at a time. pageIndex and totalPage are
 * shared between the load methods and HistoryCallback: the load methods move pageIndex forward,
 * the callback records totalPage from each response, and it steps pageIndex back when a request
 * fails. loadFirstPage must succeed before loadNextPage can fetch anything, because totalPage
 * stays 0 until a response arrives.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.GetAppointHistoryResult;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.AppointHistoryView;

public class AppointHistoryPresenter extends BasePresenter {

    private AppointHistoryView listener;
    private ChungYingStreetApi repository;

    private HistoryCallback historyCallback;

    private int pageIndex;
    private int totalPage;

    public AppointHistoryPresenter(Context context, AppointHistoryView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != historyCallback) {
            historyCallback.unsubscribe();
        }
    }

    public void loadFirstPage() {
        pageIndex = 1;
        dataSource.subscribe(this.repository.getAppointHistory(pageIndex, 10), historyCallback = new HistoryCallback());
    }

    public void loadNextPage() {
        pageIndex += 1;
        // Bounds check on the advanced index: with totalPage 3 and pageIndex 3, the index becomes
        // 4, exceeds 3 and is put back to 3. The view then gets showAppointHistory() with no
        // arguments, and no request is sent.
        if (pageIndex > totalPage) {
            pageIndex -= 1;
            if (null != listener) {
                listener.showAppointHistory();
            }
        } else {
            dataSource.subscribe(this.repository.getAppointHistory(pageIndex, 10), historyCallback = new HistoryCallback());
        }
    }

    private class HistoryCallback extends Subscriber<GetAppointHistoryResult> {

        @Override
        public void onError(Throwable e) {
            if (null != historyCallback) {
                historyCallback.unsubscribe();
            }
            if (null != listener) {
                if (e instanceof ServerTimeoutException) {
                    listener.clearAppointHistory();
                } else {
                    // A failure on page 1 is shown as a full error, while a failure on a later
                    // page is only a tip, so the rows already shown stay on screen.
                    if (1 == pageIndex) {
                        listener.showAppointHistoryError(e.getMessage());
                    } else {
                        listener.showAppointHistoryTip(e.getMessage());
                    }
                }
            }
            // Undoing the advance lets the next loadNextPage retry the same page; the index is
            // never stepped below 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
        }

        @Override
        public void onNext(GetAppointHistoryResult result) {
            totalPage = result.getTotalPage();
            if (null != listener) {
                if (1 == pageIndex) {
                    // A null or empty first page shows a fixed message instead of an empty list,
                    // while later pages are appended exactly as returned.
                    if (null != result.getResultList() && result.getResultList().size() >= 1) {
                        listener.showAppointHistory(result.getResultList());
                    } else {
                        listener.showAppointHistoryError("没有历史数据");
                    }
                } else {
                    listener.appendAppointHistory(result.getResultList());
                }
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

    }

}
