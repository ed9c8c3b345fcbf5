/*
 * Fetches the favours groups from MoApi once per loadFavours() call and hands them to a
 * FavoursView, choosing one of two error displays.
 */
package com.fenritec.android.presenter.moment;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.vo.mo.MoFavoursList;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.FavoursView;

import java.util.List;

/**
 * Loads the favours list. Each loadFavours call replaces the stored callback, so release() calls
 * unsubscribe() only on the latest one.
 */
public class FavoursPresenter extends BasePresenter {

    private MoApi repository;
    private FavoursView view;

    private FavoursCallback subscriber;

    public FavoursPresenter(Context context, FavoursView view) {
        super(context);
        this.repository = MoServiceImpl.getInstance();
        this.view = view;
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    /**
     * Each call starts a new request. A request still running from an earlier call is not
     * cancelled; its callback is only dropped from the field.
     */
    public void loadFavours() {
        dataSource.subscribe(repository.getFavoursList(),
                subscriber = new FavoursCallback());
    }

    private class FavoursCallback extends Subscriber<List<MoFavoursList>> {

        /**
         * The list is passed on as received, so an empty list reaches the view like any other.
         */
        @Override
        public void onNext(List<MoFavoursList> groups) {
            if (view != null) {
                view.showFavours(groups);
            }
            // onCompleted() runs after the view has received the list.
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
            if (view != null) {
                // A ServerTimeoutException calls the no-argument showFavours(). Any other error
                // passes its message to showFavours(String).
                if (throwable instanceof ServerTimeoutException) {
                    view.showFavours();
                } else {
                    view.showFavours(throwable.getMessage());
                }
            }
        }

    }

}
