/*
 * Requests go through the AppointmentService singleton, and each outcome maps to its own StateView
 * call. A successful add calls showState() and a failed add calls showStateError(). A successful
 * update calls clearState() and a failed update calls showStateTip(). Save and update keep
 * separate subscriber fields, so release() cancels the latest of each.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.view.StateView;

import rx.Subscriber;

/**
 * Adds or updates a companion and reports the outcome through StateView. Each request keeps its
 * subscriber so release() can cancel it.
 */
public class CompanionEditPresenter extends BasePresenter {

    private CompanionVo companion;
    /**
     * Holds the subscriber of the most recent save(); release() cancels only that one.
     */
    private SaveSubscriber saveSubscriber;
    private StateView listener;
    private ChungYingStreetApi repository;
    private UpdateSubscriber updateSubscriber;

    public CompanionEditPresenter(Context context, StateView listener) {
        super(context);
        this.listener = listener;
        repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (saveSubscriber != null) {
            saveSubscriber.unsubscribe();
        }
        if (updateSubscriber != null) {
            updateSubscriber.unsubscribe();
        }
    }

    public void save(CompanionVo companion) {
        this.companion = companion;
        dataSource.subscribe(repository.addCompanion(companion), saveSubscriber = new SaveSubscriber());
    }

    public void update(CompanionVo companion) {
        // Unlike save(), update() does not store the companion it sends.
        dataSource.subscribe(repository.updateCompanion(companion), updateSubscriber = new UpdateSubscriber());
    }

    private class SaveSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (saveSubscriber != null) {
                // Cancels through the field, which points at the subscriber of the latest save.
                saveSubscriber.unsubscribe();
            }
            if (listener != null) {
                listener.showStateError(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (listener != null) {
                // showState() takes no arguments, so the view gets no data back from a successful
                // add.
                listener.showState();
            }
            onCompleted();
        }
    }

    private class UpdateSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Refers to the field, which holds the most recently started update.
            if (updateSubscriber != null) {
                updateSubscriber.unsubscribe();
            }
            if (listener != null) {
                // Update failures go to showStateTip, while add failures go to showStateError.
                listener.showStateTip(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (listener != null) {
                // A successful update clears the view's state instead of showing a new one.
                listener.clearState();
            }
            onCompleted();
        }
    }
}
