/*
 * Cancels appointments either for one day or for a start-to-end range and reports to a TabView.
 * submitSingle and submitRange set the shared singleDay flag before subscribing, and
 * CancelCallback reads it on a timeout to choose between selectTab and resetTab. The flag reflects
 * whichever submit ran last.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.TabView;

public class AppointPresenter extends BasePresenter {

    private TabView listener;
    private ChungYingStreetApi repository;

    private CancelCallback callback;

    private boolean singleDay = false;

    public AppointPresenter(Context context, TabView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != callback) {
            callback.unsubscribe();
        }
    }

    public void submitSingle(long day) {
        singleDay = true;
        // The single-day call uses the same cancelAppointment request as the range call, passing
        // -1 in place of an end value.
        dataSource.subscribe(this.repository.cancelAppointment(day, -1), callback = new CancelCallback());
    }

    public void submitRange(long start, long end) {
        singleDay = false;
        dataSource.subscribe(this.repository.cancelAppointment(start, end), callback = new CancelCallback());
    }

    private class CancelCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != callback) {
                callback.unsubscribe();
            }
            // A server timeout does not raise an error message: a single-day cancel reselects the
            // tab, and a range cancel resets the tabs. Other failures show their message through
            // showTabError.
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
        public void onNext(Void aVoid) {
            if (null != listener) {
                // Success calls showTabs no matter which submit started the request.
                listener.showTabs();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
