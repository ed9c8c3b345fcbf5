/*
 * Fetches one appointment's detail by id and hands it to an AppointDetailView. loadDetail creates
 * a fresh DetailCallback and keeps it in a field so release can unsubscribe it when the view goes
 * away. A repeated load replaces that field, so only the newest request is tracked.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.AppointDetailView;

public class AppointDetailPresenter extends BasePresenter {

    private AppointDetailView listener;
    private ChungYingStreetApi repository;

    private DetailCallback detailCallback;

    public AppointDetailPresenter(Context context, AppointDetailView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != detailCallback) {
            detailCallback.unsubscribe();
        }
    }

    public void loadDetail(long id) {
        dataSource.subscribe(this.repository.getAppointDetail(id), detailCallback = new DetailCallback());
    }

    private class DetailCallback extends Subscriber<AppointDetailVo> {

        @Override
        public void onError(Throwable e) {
            if (null != detailCallback) {
                detailCallback.unsubscribe();
            }
            // A ServerTimeoutException is not shown as an error: the view gets the no-argument
            // showAppointDetail instead. Every other failure passes its message to
            // showAppointError.
            if (e instanceof ServerTimeoutException) {
                if (null != listener) {
                    listener.showAppointDetail();
                }
            } else {
                if (null != listener) {
                    listener.showAppointError(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(AppointDetailVo detail) {
            // The view call is skipped when the listener is null, so the loaded detail is simply
            // dropped.
            if (null != listener) {
                listener.showAppointDetail(detail);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

    }

}
