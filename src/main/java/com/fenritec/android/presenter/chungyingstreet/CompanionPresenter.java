package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.MapView;

/**
 * Presenter that sends companion requests through AppointmentService and mirrors each success into
 * CompanionManager2 and the MapView. Every view call is skipped when the listener is null.
 */
public class CompanionPresenter extends BasePresenter {

    private MapView listener;
    private ChungYingStreetApi repository;

    private DeleteCallback deleteCallback;
    private SubmitCallback submitCallback;
    private IdCallback addCallback;
    private long appointId;
    private CompanionVo companion;

    public CompanionPresenter(Context context, MapView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    /**
     * Only the latest callback of each kind can be reached here, because every request call
     * replaces its field.
     */
    @Override
    public void release() {
        if (null != addCallback) {
            addCallback.b();
        }
        if (null != submitCallback) {
            submitCallback.b();
        }
        if (null != deleteCallback) {
            deleteCallback.b();
        }
    }


    public void submit(long linkManId) {
        // Stored before subscribing so the success handler removes this id. A second call before
        // the first completes overwrites it.
        this.appointId = linkManId;
        subscriptionHelper.subscribe(this.repository.deleteAppoint(linkManId), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != submitCallback) {
                submitCallback.b();
            }
            if (null != listener) {
                listener.showMapTip(e.getMessage());
            }
        }

        @Override
        public void a(Void aVoid) {
            // Local state changes only after the server call succeeds; on failure
            // CompanionManager2 is left unchanged.
            CompanionManager2.getInstance().removeCompanionById(appointId);
            if (null != listener) {
                listener.clearMap();
            }
            a();
        }

        @Override
        public void a() {

        }
    }


    public void add(CompanionVo companion) {
        subscriptionHelper.subscribe(this.repository.addCompanion(companion), addCallback = new IdCallback());
    }

    private class IdCallback extends e_2<Long> {

        @Override
        public void a(Throwable e) {
            if (null != addCallback) {
                addCallback.b();
            }
            if (null != listener) {
                listener.showMapError(e.getMessage());
            }
        }

        @Override
        public void a(Long id) {
            if (null != listener) {
                listener.moveMapTo(id);
            }
            a();
        }

        @Override
        public void a() {

        }
    }

    public void update(CompanionVo companion) {
        // Kept so the success handler writes the same object into CompanionManager2. A later call
        // replaces it.
        this.companion = companion;
        subscriptionHelper.subscribe(this.repository.updateCompanion(companion), deleteCallback = new DeleteCallback());
    }

    private class DeleteCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != deleteCallback) {
                deleteCallback.b();
            }
            if (null != listener) {
                listener.showMapMessage(e.getMessage());
            }

        }

        @Override
        public void a(Void aVoid) {
            CompanionManager2.getInstance().updateCompanion(companion);
            if (null != listener) {
                listener.refreshMap();
            }
            a();
        }

        @Override
        public void a() {

        }
    }

}
