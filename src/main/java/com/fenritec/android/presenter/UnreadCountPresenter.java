/*
 * Requests an unread count and marks a busy state around it on an ActionView. refreshCount() calls
 * onAction() before subscribing, and CountSubscriber calls onCancel() whether the request succeeds
 * or fails. The count itself is never passed to the view. Each presenter creates its own
 * CacheCleaner as the repository instead of using a shared instance.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.UnreadCountApi;
import com.fenritec.android.model.service.CacheCleaner;
import com.fenritec.android.view.ActionView;

import rx.Subscriber;

public class UnreadCountPresenter extends BasePresenter {
    private UnreadCountApi repository;
    private CountSubscriber countSubscriber;
    private ActionView listener;

    public UnreadCountPresenter(Context context, ActionView listener) {
        super(context);
        this.listener = listener;
        repository = new CacheCleaner();
    }

    @Override
    public void release() {
        if (countSubscriber != null) {
            countSubscriber.unsubscribe();
        }
    }

    public void refreshCount() {
        if (listener != null) {
            // onAction runs before the request starts, so the view changes state even if the
            // request later fails.
            listener.onAction();
        }
        dataSource.subscribe(repository.getUnreadCount(), countSubscriber = new CountSubscriber());
    }

    private class CountSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (countSubscriber != null) {
                countSubscriber.unsubscribe();
            }
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onNext(Integer integer) {
            if (listener != null) {
                listener.onCancel();
            }
            onCompleted();
        }
    }
}
