package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CompanionListView;

/**
 * Presenter for the companion list. loadTicketCount stores the count, then loads link men, and
 * both results go to the view together.
 */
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
            ticketCountCallback.b();
        }
        if (null != linkManCallback) {
            linkManCallback.b();
        }
        if (null != submitCallback) {
            submitCallback.b();
        }
    }

    public void loadTicketCount(String credType, String cerdNo) {
        subscriptionHelper.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback());
    }

    private class TicketCountCallback extends e_2<TickeAmcountVo> {

        @Override
        public void a(Throwable e) {
            if (null != ticketCountCallback) {
                ticketCountCallback.b();
            }
            // Both load steps report failures through showCompanionListError, so the view receives
            // the same call whichever step failed.
            if (null != listener) {
                listener.showCompanionListError(e.getMessage());
            }
        }

        @Override
        public void a(TickeAmcountVo tickeAmcountVo) {
            // Must be stored before loadLinkMen runs, because LinkManCallback reads it when
            // building the list.
            ticketCount = tickeAmcountVo;
            loadLinkMen();
            a();
        }

        @Override
        public void a() {

        }
    }

    /**
     * Private and called only after a ticket count arrives, so ticketCount is assigned whenever
     * LinkManCallback runs.
     */
    private void loadLinkMen() {
        // Page 1 with 20 entries; later pages are never requested here.
        subscriptionHelper.subscribe(this.repository.getLinkManList(1, 20), linkManCallback = new LinkManCallback());
    }

    private class LinkManCallback extends e_2<LinkManListResult> {

        @Override
        public void a(Throwable e) {
            if (null != linkManCallback) {
                linkManCallback.b();
            }
            if (null != listener) {
                listener.showCompanionListError(e.getMessage());
            }
        }

        @Override
        public void a(LinkManListResult results) {
            if (null != listener) {
                listener.showCompanionList(ticketCount.getNativesz(), ticketCount.getUnnativesz(), results.getResultList());
            }
            a();
        }

        @Override
        public void a() {

        }
    }

    public void submit() {
        // The key comes from CompanionManager2.getLastInput(), and the requests are built at call
        // time.
        subscriptionHelper.subscribe(this.repository.submitAppoint(CompanionManager2.getInstance().getLastInput(), 201, CompanionManager2.getInstance().buildAppointRequests()), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != submitCallback) {
                submitCallback.b();
            }
            if (null != listener) {
                listener.showCompanionListTip(e.getMessage());
            }
        }

        @Override
        public void a(Void aVoid) {
            if (null != listener) {
                listener.showCompanionList();
            }
            a();
        }

        @Override
        public void a() {

        }
    }

}
