/*
 * Loads the application record for the configured app key and tells a RefreshView to refresh once
 * the request ends. loadApplicationRecord() hands the remote observable and a new RecordSubscriber
 * to the inherited RequestRunner. Success and failure both end in listener.onRefresh(); only the
 * log line tells them apart. The latest subscriber is kept for release().
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.model.api.ApplicationApi;
import com.fenritec.android.model.entity.vo.app.ApplicationRecordVo;
import com.fenritec.android.model.service.ApplicationRecordService;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.RefreshView;

import rx.Subscriber;

public class ApplicationRecordPresenter extends BasePresenter {
    private final static String TAG = ApplicationRecordPresenter.class.getSimpleName();
    private RefreshView listener;
    private ApplicationApi repository;
    private RecordSubscriber recordSubscriber;
    public ApplicationRecordPresenter(Context context, RefreshView listener) {
        super(context);
        this.listener = listener;
        repository = ApplicationRecordService.getInstance();
    }

    @Override
    public void release() {
        if(null != recordSubscriber){
            recordSubscriber.unsubscribe();
        }
    }

    public void loadApplicationRecord(){
        // The ApplicationRecordVo delivered to onNext is never forwarded to the view; only the
        // refresh signal is.
        dataSource.subscribe(repository.getApplicationRecord(ApiConfig.AppKey), recordSubscriber = new RecordSubscriber());
    }

    private class RecordSubscriber extends Subscriber<ApplicationRecordVo> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if(null != recordSubscriber){
                recordSubscriber.unsubscribe();
            }
            Logger.info(TAG,"onError：" + e.getMessage());
            if(null != listener){
                // Errors also trigger onRefresh, so the view refreshes whether or not the request
                // succeeded, and the error message goes only to the log.
                listener.onRefresh();
            }
        }

        @Override
        public void onNext(ApplicationRecordVo data) {
            Logger.info(TAG,"onNext");
            if(null != listener){
                listener.onRefresh();
            }
            onCompleted();
        }
    }

}
