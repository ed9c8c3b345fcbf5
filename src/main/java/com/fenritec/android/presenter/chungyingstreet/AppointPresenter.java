package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.TabView;

public class AppointPresenter extends BasePresenter {

    private TabView listener;
    private ChungYingStreetApi repository;

    private CancelCallback callback;

    /**
     * Records which entry point ran last. It is read only when a ServerTimeoutException arrives,
     * to choose selectTab or resetTab.
     */
    private boolean singleDay = false;

    public AppointPresenter(Context context, TabView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
    }

    public void submitSingle(long day) {
        singleDay = true;
        // -1 takes the place of an end value for a single-day request.
        subscriptionHelper.subscribe(this.repository.cancelAppointment(day, -1), callback = new CancelCallback());
    }

    public void submitRange(long start, long end) {
        singleDay = false;
        subscriptionHelper.subscribe(this.repository.cancelAppointment(start, end), callback = new CancelCallback());
    }

    private class CancelCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != callback) {
                callback.b();
            }
            // A ServerTimeoutException resets the tabs instead of showing its message; any other
            // error shows the message.
            if (e instanceof ServerTimeoutException) {
                if (null != listener) {
                    if (singleDay) {
                        listener.selectTab();
                    } else {
                        listener.resetTab();
                    }
                }
            } else {
                if (null != listener) {
                    listener.showTabError(e.getMessage());
                }
            }
        }

        @Override
        public void a(Void aVoid) {
            if (null != listener) {
                listener.showTabs();
            }
            a();
        }

        @Override
        public void a() {

        }
    }

}
