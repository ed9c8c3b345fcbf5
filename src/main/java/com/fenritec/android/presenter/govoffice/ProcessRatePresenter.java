/*
 * Loads the processing rate for a given type and shows it, or the error message, on a
 * ProcessRateView. loadProcessRate subscribes a new RateSubscriber through dataSource and keeps it
 * so release() can unsubscribe it. A second call replaces the stored subscriber.
 */
package com.fenritec.android.presenter.govoffice;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ProcessRateView;

public class ProcessRatePresenter extends BasePresenter {

    private GovOfficeApi api;

    private ProcessRateView view;

    private RateSubscriber subscription;

    public ProcessRatePresenter(Context context, ProcessRateView view) {
        super(context);
        this.view = view;
        api = GovofficeService.getInstance();
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void loadProcessRate(String type) {
        // type is passed to getProcessRate unchanged, and the previous subscriber is overwritten
        // without being unsubscribed here.
        dataSource.subscribe(api.getProcessRate(type), subscription = new RateSubscriber());
    }

    private class RateSubscriber extends Subscriber<ProcessRateVo> {

        // completed
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            if (view != null) {
                // Every error goes to showProcessError with the exception message; there is no
                // timeout-specific branch.
                view.showProcessError(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(ProcessRateVo processRateVo) {
            if (view != null) {
                view.showProcessRate(processRateVo);
            }
            // onCompleted is invoked by hand after the single value, but it does nothing in this
            // subscriber.
            onCompleted();
        }
    }
}
