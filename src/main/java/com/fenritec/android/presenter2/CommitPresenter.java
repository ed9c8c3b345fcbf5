/*
 * Saves an application record and reports the outcome to a ProgressView. commit() first shows an
 * in-progress text, then passes the saveApplication observable to the inherited dataSource
 * together with a new CommitSubscriber. The presenter and its inner subscriber share the view and
 * the commitSubscriber field, and release() unsubscribes whatever subscriber that field holds. A
 * ServerTimeoutException gets its own view callback, while any other error is shown as a toast
 * with the exception message.
 */
package com.fenritec.android.presenter2;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.api.ApplicationApi;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.ApplicationRecordService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.ProgressView;

public class CommitPresenter extends BasePresenter {
    private ProgressView     view;

    private ApplicationApi   model;
    /**
     * Holds only the most recent subscriber, because each commit() overwrites it, so release() and
     * onError can reach only the latest request.
     */
    private CommitSubscriber commitSubscriber;

    public CommitPresenter(Context context, ProgressView view) {
        super(context);
        this.view = view;
        this.model = ApplicationRecordService.getInstance();
    }

    @Override
    public void release() {
        if (commitSubscriber != null) {
            commitSubscriber.unsubscribe();
        }
    }

    private class CommitSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The field may hold a newer subscriber than this one if commit() ran again in the
            // meantime.
            if (commitSubscriber != null) {
                commitSubscriber.unsubscribe();
            }
            // On a timeout the view gets onServerTimeout instead of a toast, and this handler does
            // not hide the loading indicator.
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.onServerTimeout();
                }
            } else {
                if (view != null) {
                    view.showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(Void result) {
            // The view hears of success before onCompleted() runs, and this class's onCompleted() hides the loading
            // indicator.
            if (view != null) {
                view.onCommitSuccess();
            }
            onCompleted();
        }
    }

    public void commit(String appId, String data) {
        if (view != null) {
            // The in-progress text is passed through showError rather than through a loading call.
            view.showError(context.getResources().getString(R.string.toast_msg_commiting));
        }

        // Java evaluates arguments left to right, so the field is already assigned before
        // subscribe runs and before any callback can arrive.
        dataSource.subscribe(model.saveApplication(appId, data), commitSubscriber = new CommitSubscriber());
    }
}
