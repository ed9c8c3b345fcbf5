package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ChildView;

public class AppointCancelPresenter extends BasePresenter {

    private ChildView listener;
    private ChungYingStreetApi repository;

    private long appointId;

    private CancelCallback cancelCallback;

    public AppointCancelPresenter(Context context, ChildView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {

    }

    public void cancel(long day) {
        // Stored before subscribing so the success handler removes that id through
        // removeCompanionEverywhere. A later call overwrites it.
        appointId = day;
        subscriptionHelper.subscribe(this.repository.deleteAppoint(day), cancelCallback = new CancelCallback());
    }

    private class CancelCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != cancelCallback) {
                cancelCallback.b();
            }
            if (null != listener) {
                listener.showChildError(e.getMessage());
            }
        }

        @Override
        public void a(Void aVoid) {
            // Local removal happens only after the server call succeeds; on failure nothing local
            // changes.
            CompanionManager2.getInstance().removeCompanionEverywhere(appointId);
            if (null != listener) {
                listener.showChild();
            }
            a();
        }

        @Override
        public void a() {

        }
    }

}
