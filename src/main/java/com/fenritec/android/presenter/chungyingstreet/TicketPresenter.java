package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import c.e_2;

import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.CompanionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the companion form. refreshTicketCount runs a chain: ticket count, then child
 * credential types, then link men. Each step starts the next, and the last step shows the form
 * with all three results.
 */
public class TicketPresenter extends BasePresenter {

    private CompanionView listener;
    private ChungYingStreetApi repository;

    private ArrayList<ChildCredTypeVo> credTypes;
    private TickeAmcountVo ticketCount;

    private TicketCountCallback ticketCountCallback;
    private CredTypeCallback credTypeCallback;
    private CompanionCallback companionCallback;
    private SubmitCallback submitCallback;
    private LinkManCallback linkManCallback;

    public TicketPresenter(Context context, CompanionView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != ticketCountCallback) {
            ticketCountCallback.b();
        }
        if (null != credTypeCallback) {
            credTypeCallback.b();
        }
        if (null != companionCallback) {
            companionCallback.b();
        }
        if (null != submitCallback) {
            submitCallback.b();
        }
        if (null != linkManCallback) {
            linkManCallback.b();
        }
    }

    public void loadTicketCount(String credType, String cerdNo) {
        subscriptionHelper.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback());
    }

    private class TicketCountCallback extends e_2<TickeAmcountVo> {

        /**
         * True only in the refresh chain. When false, the count goes straight to the view and is
         * not stored.
         */
        private boolean refresh;

        public TicketCountCallback() {
            this.refresh = false;
        }

        public TicketCountCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void a(Throwable e) {
            if (null != ticketCountCallback) {
                ticketCountCallback.b();
            }
            // In the refresh chain a failure does not stop the form. An empty TickeAmcountVo
            // stands in for the count and the chain continues.
            if (refresh) {
                ticketCount = new TickeAmcountVo();
                loadCredTypes();
            } else {
                if (null != listener) {
                    listener.showCompanionMessage(e.getMessage());
                }
            }
        }

        @Override
        public void a(TickeAmcountVo tickeAmcountVo) {
            if (refresh) {
                ticketCount = tickeAmcountVo;
                loadCredTypes();
                a();
            } else {
                if (null != listener) {
                    listener.showTicketCount(tickeAmcountVo);
                }
                a();
            }
        }

        @Override
        public void a() {

        }
    }

    public void loadCredTypes() {
        subscriptionHelper.subscribe(this.repository.getChildCredTypes(), credTypeCallback = new CredTypeCallback());
    }

    public void refreshTicketCount(String credType, String cerdNo) {
        subscriptionHelper.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback(true));
    }

    private class CredTypeCallback extends e_2<ArrayList<ChildCredTypeVo>> {

        /**
         * A failure still moves on to link men, so credTypes keeps its previous value, or null if
         * it was never loaded.
         */
        @Override
        public void a(Throwable e) {
            if (null != credTypeCallback) {
                credTypeCallback.b();
            }
            loadLinkMen();
        }

        @Override
        public void a(ArrayList<ChildCredTypeVo> types) {
            credTypes = types;
            loadLinkMen();
            a();
        }

        @Override
        public void a() {

        }
    }

    public void loadLinkMen() {
        // Requests page 1 with 20 entries; only that page reaches the form.
        subscriptionHelper.subscribe(this.repository.getLinkManList(1, 20), linkManCallback = new LinkManCallback());
    }

    private class LinkManCallback extends e_2<LinkManListResult> {

        @Override
        public void a(Throwable e) {
            if (null != linkManCallback) {
                linkManCallback.b();
            }
            if (null != listener) {
                listener.showCompanionError(e.getMessage());
            }
        }

        @Override
        public void a(LinkManListResult results) {
            // ticketCount must already be set here, and only the refresh path of
            // TicketCountCallback assigns it.
            if (null != listener) {
                listener.showCompanionForm(ticketCount.getNativesz(), ticketCount.getUnnativesz(), credTypes, results.getResultList());
            }
            a();
        }

        @Override
        public void a() {

        }
    }

    public void submit() {
        // The appointment key and the request list are read from CompanionManager at call time.
        subscriptionHelper.subscribe(this.repository.submitAppoint(CompanionManager.getInstance().getAppointmentKey(), 201, CompanionManager.getInstance().buildAppointRequests()), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends e_2<Void> {

        @Override
        public void a(Throwable e) {
            if (null != submitCallback) {
                submitCallback.b();
            }
            // A ServerTimeoutException clears the companion view; any other error shows its
            // message as a warning.
            if (e instanceof ServerTimeoutException) {
                if (null != listener) {
                    listener.clearCompanion();
                }
            } else {
                if (null != listener) {
                    listener.showCompanionWarning(e.getMessage());
                }
            }
        }

        @Override
        public void a(Void aVoid) {
            if (null != listener) {
                listener.showCompanion();
            }
            a();
        }

        @Override
        public void a() {

        }
    }

    private class CompanionCallback extends e_2<List<CompanionVo>> {

        TicketPresenter outer;

        @Override
        public void a(Throwable e) {
            if (null != outer.companionCallback) {
                outer.companionCallback.b();
            }
            if (null != outer.listener) {
                outer.listener.showCompanionTip(e.getMessage());
            }
        }

        @Override
        public void a(List<CompanionVo> companionVos) {
            if (null != outer.listener) {
                outer.listener.showCompanions(companionVos);
            }
            a();
        }

        @Override
        public void a() {

        }
    }

}
