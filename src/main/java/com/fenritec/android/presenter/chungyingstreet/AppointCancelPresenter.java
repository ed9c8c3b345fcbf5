/*
 * Deletes one linked person on the server and, once the server confirms, removes that person from
 * the CompanionManager2 store through removeCompanionEverywhere and calls showChild on the view.
 * cancel records the id in a field because the success callback has no other way to know which
 * entry to remove. A second cancel before the first answers overwrites that id.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ChildView;

public class AppointCancelPresenter extends BasePresenter {

    private ChildView listener;
    private ChungYingStreetApi repository;

    private long linkManId;

    private CancelCallback cancelCallback;

    public AppointCancelPresenter(Context context, ChildView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {

    }

    public void cancel(long linkManId) {
        this.linkManId = linkManId;
        dataSource.subscribe(this.repository.deleteCompanion(linkManId), cancelCallback = new CancelCallback());
    }

    private class CancelCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            // Unsubscribes the callback held in the field, then passes the raw exception message
            // to showChildError.
            if (null != cancelCallback) {
                cancelCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showChildError(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The local removal runs only after the server confirms, so a failed delete leaves the
            // store unchanged.
            CompanionManager2.getInstance().removeCompanionEverywhere(linkManId);
            if (null != listener) {
                listener.showChild();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
