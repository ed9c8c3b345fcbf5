/*
 * Adds or updates a companion through AppointmentService and reports to a CompanionDetailView.
 * save() remembers the companion it sends. When the add succeeds, AddSubscriber writes the
 * returned id into that same object and shows it. update() stores nothing; its subscriber calls
 * the no-argument showCompanionDetail() on success or shows a tip on failure. Separate fields hold
 * the latest add and update subscribers for release().
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.view.CompanionDetailView;

import rx.Subscriber;

public class CompanionSavePresenter extends BasePresenter {
    private CompanionDetailView listener;
    private ChungYingStreetApi repository;
    private AddSubscriber addSubscriber;
    private UpdateSubscriber updateSubscriber;

    /**
     * The companion passed to the latest save(); AddSubscriber.onNext changes it in place by
     * setting the id from the reply.
     */
    private CompanionVo companion;

    public CompanionSavePresenter(Context context, CompanionDetailView listener) {
        super(context);
        this.listener = listener;
        repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (addSubscriber != null) {
            addSubscriber.unsubscribe();
        }
        if (updateSubscriber != null) {
            updateSubscriber.unsubscribe();
        }
    }

    public void save(CompanionVo companion) {
        // Must be stored before subscribing, because onNext reads this field to attach the new id.
        this.companion = companion;
        dataSource.subscribe(repository.addCompanion(companion), addSubscriber = new AddSubscriber());
    }

    public void update(CompanionVo companion) {
        dataSource.subscribe(repository.updateCompanion(companion), updateSubscriber = new UpdateSubscriber());
    }

    private class AddSubscriber extends Subscriber<Long> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (addSubscriber != null) {
                addSubscriber.unsubscribe();
            }
            if (listener != null) {
                listener.showCompanionDetailError(e.getMessage());
            }
        }

        @Override
        public void onNext(Long id) {
            if (listener != null) {
                // The id is set only while a listener is attached. For example, save(c) followed
                // by a reply of 42 calls c.setId(42) and then shows c; with no listener, c keeps
                // its old id.
                companion.setId(id);
                listener.showCompanionDetail(companion);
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
            if (updateSubscriber != null) {
                updateSubscriber.unsubscribe();
            }
            if (listener != null) {
                listener.showCompanionDetailTip(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (listener != null) {
                // The no-argument overload is used because the update reply carries no data.
                listener.showCompanionDetail();
            }
            onCompleted();
        }
    }
}
