/*
 * Runs three independent companion operations, add, remove and update, each with its own
 * Subscriber subclass and its own field, so release can unsubscribe whichever are still pending.
 * remove and update store their argument in a field before subscribing, because the success
 * callback needs it to patch CompanionManager2. add keeps nothing and only passes the new id on. A
 * second call of the same kind before the first returns overwrites both the stored argument and
 * the tracked callback.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CompanionEditView;

/**
 * Presenter that sends companion requests through AppointmentService and mirrors each success into
 * CompanionManager2 and the CompanionEditView. Every view call is skipped when the listener is null.
 */
public class CompanionPresenter extends BasePresenter {

    private CompanionEditView listener;
    private ChungYingStreetApi repository;

    private UpdateCallback updateCallback;
    private RemoveCallback removeCallback;
    private IdCallback addCallback;
    private long linkManId;
    private CompanionVo companion;

    public CompanionPresenter(Context context, CompanionEditView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != addCallback) {
            addCallback.unsubscribe();
        }
        if (null != removeCallback) {
            removeCallback.unsubscribe();
        }
        if (null != updateCallback) {
            updateCallback.unsubscribe();
        }
    }


    public void remove(long linkManId) {
        this.linkManId = linkManId;
        dataSource.subscribe(this.repository.deleteCompanion(linkManId), removeCallback = new RemoveCallback());
    }

    private class RemoveCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != removeCallback) {
                removeCallback.unsubscribe();
            }
            // Each operation reports failure to its own view method: showRemoveError here,
            // showAddError and showUpdateError in the other callbacks.
            if (null != listener) {
                listener.showRemoveError(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The local store changes only after the server confirms; on failure it is left as it
            // was.
            CompanionManager2.getInstance().removeCompanionById(linkManId);
            if (null != listener) {
                listener.onCompanionChanged();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }


    /**
     * Adding does not touch CompanionManager2 here; the id returned by the server is handed to
     * onCompanionAdded.
     */
    public void add(CompanionVo companion) {
        dataSource.subscribe(this.repository.addCompanion(companion), addCallback = new IdCallback());
    }

    private class IdCallback extends Subscriber<Long> {

        @Override
        public void onError(Throwable e) {
            if (null != addCallback) {
                addCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showAddError(e.getMessage());
            }
        }

        @Override
        public void onNext(Long id) {
            if (null != listener) {
                listener.onCompanionAdded(id);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * The reference itself is stored, so later changes to that object are what updateCompanion
     * receives on success.
     */
    public void update(CompanionVo companion) {
        this.companion = companion;
        dataSource.subscribe(this.repository.updateCompanion(companion), updateCallback = new UpdateCallback());
    }

    private class UpdateCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != updateCallback) {
                updateCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showUpdateError(e.getMessage());
            }

        }

        @Override
        public void onNext(Void aVoid) {
            // Uses the companion stored by update, so the local store is patched only with what
            // was sent in the confirmed request.
            CompanionManager2.getInstance().updateCompanion(companion);
            if (null != listener) {
                listener.onCompanionChanged();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
