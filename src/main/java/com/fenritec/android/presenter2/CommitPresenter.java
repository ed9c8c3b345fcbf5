package com.fenritec.android.presenter2;

import android.content.Context;

import c.e_2;

import com.fenritec.android.R;
import com.fenritec.android.model.api.ApplicationApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.ApplicationRecordService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ProgressView;

/**
 * Submits one application record and reports progress, success or error to a ProgressView.
 */
public class CommitPresenter extends BasePresenter {
    private ProgressView     view;

    private ApplicationApi   model;
    private CommitSubscriber commitSubscriber;

    public CommitPresenter(Context context, ProgressView view) {
        super(context);
        this.view = view;
        this.model = ApplicationRecordService.getInstance();
    }

    @Override
    public void release() {
        if (commitSubscriber != null) {
            commitSubscriber.b();
        }
    }

    private class CommitSubscriber extends e_2<Void> {

        @Override
        public void a() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void a(Throwable e) {
            if (commitSubscriber != null) {
                commitSubscriber.b();
            }
            // A server timeout goes to its own view callback instead of showing the exception
            // message.
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.onServerTimeout();
                }
            } else {
                if (view != null) {
                    view.showError(e.getMessage());
                }
            }
        }

        @Override
        public void a(Void result) {
            // The view hears of success before a() runs, and this class's a() hides the loading
            // indicator.
            if (view != null) {
                view.onCommitSuccess();
            }
            a();
        }
    }

    public void commit(String appId, String data) {
        if (view != null) {
            // The loading text is shown before subscribing, so it is up before any result can
            // arrive.
            view.showLoading(context.getResources().getString(R.string.toast_msg_commiting));
        }

        rxManager.subscribe(model.saveApplication(appId, data), commitSubscriber = new CommitSubscriber());
    }
}
