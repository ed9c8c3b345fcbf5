/*
 * Loads the ticket allowance for one credential, then the first 20 linked people, and shows both
 * together on a CompanionListView. It can also submit the appointment assembled in
 * CompanionManager2. The two loads run in sequence: TicketCountCallback stores the allowance in
 * ticketCount and only then starts loadLinkMen, so LinkManCallback can read it. A failure in
 * either step stops the chain and goes to showCompanionListError.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CompanionListView;

public class TicketCountPresenter extends BasePresenter {

    private CompanionListView listener;
    private ChungYingStreetApi repository;

    private TickeAmcountVo ticketCount;
    private TicketCountCallback ticketCountCallback;
    private LinkManCallback linkManCallback;
    private SubmitCallback submitCallback;

    public TicketCountPresenter(Context context, CompanionListView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != ticketCountCallback) {
            ticketCountCallback.unsubscribe();
        }
        if (null != linkManCallback) {
            linkManCallback.unsubscribe();
        }
        if (null != submitCallback) {
            submitCallback.unsubscribe();
        }
    }

    /**
     * The arguments reach getTicketAmount in the same order, credential type before number.
     */
    public void loadTicketCount(String credType, String cerdNo) {
        dataSource.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback());
    }

    private class TicketCountCallback extends Subscriber<TickeAmcountVo> {

        @Override
        public void onError(Throwable e) {
            if (null != ticketCountCallback) {
                ticketCountCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showCompanionListError(e.getMessage());
            }
        }

        @Override
        public void onNext(TickeAmcountVo tickeAmcountVo) {
            // The allowance must be stored before loadLinkMen is called, because LinkManCallback
            // reads ticketCount on success.
            ticketCount = tickeAmcountVo;
            loadLinkMen();
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    private void loadLinkMen() {
        // Only page 1, with 20 entries, is requested; nothing here pages further.
        dataSource.subscribe(this.repository.getLinkManList(1, 20), linkManCallback = new LinkManCallback());
    }

    private class LinkManCallback extends Subscriber<LinkManListResult> {

        @Override
        public void onError(Throwable e) {
            if (null != linkManCallback) {
                linkManCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showCompanionListError(e.getMessage());
            }
        }

        @Override
        public void onNext(LinkManListResult results) {
            if (null != listener) {
                // Both counts come from the stored allowance. This relies on TicketCountCallback
                // having run first, and because loadLinkMen is private, that callback is the only
                // path that starts it.
                listener.showCompanionList(ticketCount.getNativesz(), ticketCount.getUnnativesz(), results.getResultList());
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    public void submit() {
        // The request is built entirely from CompanionManager2: its last stored input and its
        // assembled appointment requests, with the fixed value 201 passed between them.
        dataSource.subscribe(this.repository.submitAppoint(CompanionManager2.getInstance().getLastInput(), 201, CompanionManager2.getInstance().buildAppointRequests()), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != submitCallback) {
                submitCallback.unsubscribe();
            }
            // Submit failures are shown as a tip rather than the list error used by the loading
            // steps, and success calls the no-argument showCompanionList.
            if (null != listener) {
                listener.showCompanionListTip(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (null != listener) {
                listener.showCompanionList();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
