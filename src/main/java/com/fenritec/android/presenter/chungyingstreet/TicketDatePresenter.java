/*
 * Fetches the ticket dates once per loadDates call and passes the list to a TicketDateView, or
 * passes the error message on failure. The latest DateCallback is kept in a field so release can
 * unsubscribe it when the view is torn down.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.TicketDateView;

import java.util.List;

public class TicketDatePresenter extends BasePresenter {

    private TicketDateView listener;
    private ChungYingStreetApi repository;

    private DateCallback dateCallback;

    public TicketDatePresenter(Context context, TicketDateView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != dateCallback) {
            dateCallback.unsubscribe();
        }
    }

    public void loadDates() {
        // Each call creates a new callback and replaces the field, so only the most recent request
        // is tracked.
        dataSource.subscribe(this.repository.getTicketDates(), dateCallback = new DateCallback());
    }

    private class DateCallback extends Subscriber<List<TickeDateVo>> {

        @Override
        public void onError(Throwable e) {
            if (null != dateCallback) {
                dateCallback.unsubscribe();
            }
            // The view call is skipped when the listener is null. The list is passed on unchanged,
            // including when it is empty.
            if (null != listener) {
                listener.showTicketDateError(e.getMessage());
            }
        }

        @Override
        public void onNext(List<TickeDateVo> dates) {
            if (null != listener) {
                listener.showTicketDates(dates);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
