/*
 * Builds the companion booking form for a CompanionView from three server lookups run in a fixed
 * chain, and submits the booking assembled in CompanionManager. refreshTicketCount starts the
 * chain: the ticket allowance is stored in ticketCount, then loadCredTypes stores the child
 * credential types, then loadLinkMen fetches page 1 of linked people and shows all three together.
 * loadTicketCount is the standalone variant that only displays the allowance. Failures in the
 * first two steps do not stop the chain, so the form still appears with whatever data is at hand.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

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
            ticketCountCallback.unsubscribe();
        }
        if (null != credTypeCallback) {
            credTypeCallback.unsubscribe();
        }
        if (null != companionCallback) {
            companionCallback.unsubscribe();
        }
        if (null != submitCallback) {
            submitCallback.unsubscribe();
        }
        if (null != linkManCallback) {
            linkManCallback.unsubscribe();
        }
    }

    public void loadTicketCount(String credType, String cerdNo) {
        dataSource.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback());
    }

    private class TicketCountCallback extends Subscriber<TickeAmcountVo> {

        /**
         * Chooses between the standalone display and the form-building chain; the no-argument
         * constructor used by loadTicketCount leaves it false.
         */
        private boolean refresh;

        public TicketCountCallback() {
            this.refresh = false;
        }

        public TicketCountCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onError(Throwable e) {
            if (null != ticketCountCallback) {
                ticketCountCallback.unsubscribe();
            }
            // On a refresh, a failed count lookup is replaced by a new TickeAmcountVo so the form
            // can still be built. A plain load just shows the message.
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
        public void onNext(TickeAmcountVo tickeAmcountVo) {
            if (refresh) {
                ticketCount = tickeAmcountVo;
                loadCredTypes();
                onCompleted();
            } else {
                if (null != listener) {
                    listener.showTicketCount(tickeAmcountVo);
                }
                onCompleted();
            }
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Public, so it can also be called on its own; its result flows into loadLinkMen either way.
     */
    public void loadCredTypes() {
        dataSource.subscribe(this.repository.getChildCredTypes(), credTypeCallback = new CredTypeCallback());
    }

    public void refreshTicketCount(String credType, String cerdNo) {
        dataSource.subscribe(this.repository.getTicketAmount(credType, cerdNo), ticketCountCallback = new TicketCountCallback(true));
    }

    private class CredTypeCallback extends Subscriber<ArrayList<ChildCredTypeVo>> {

        @Override
        public void onError(Throwable e) {
            if (null != credTypeCallback) {
                credTypeCallback.unsubscribe();
            }
            loadLinkMen();
        }

        @Override
        public void onNext(ArrayList<ChildCredTypeVo> types) {
            credTypes = types;
            loadLinkMen();
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Precondition: ticketCount must already hold a value, and only the refresh path stores one,
     * because LinkManCallback reads its counts on success.
     */
    public void loadLinkMen() {
        dataSource.subscribe(this.repository.getLinkManList(1, 20), linkManCallback = new LinkManCallback());
    }

    private class LinkManCallback extends Subscriber<LinkManListResult> {

        @Override
        public void onError(Throwable e) {
            if (null != linkManCallback) {
                linkManCallback.unsubscribe();
            }
            if (null != listener) {
                listener.showCompanionError(e.getMessage());
            }
        }

        @Override
        public void onNext(LinkManListResult results) {
            if (null != listener) {
                // Both counts come from ticketCount, the credential types come from the previous
                // step, and the list comes from this response.
                listener.showCompanionForm(ticketCount.getNativesz(), ticketCount.getUnnativesz(), credTypes, results.getResultList());
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    public void submit() {
        // The booking is keyed by CompanionManager's appointment key and its assembled requests,
        // with the fixed value 201 passed between them, as in TicketCountPresenter.
        dataSource.subscribe(this.repository.submitAppoint(CompanionManager.getInstance().getAppointmentKey(), 201, CompanionManager.getInstance().buildAppointRequests()), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != submitCallback) {
                submitCallback.unsubscribe();
            }
            // A server timeout clears the companion view instead of warning; any other failure is
            // shown as a warning with its message.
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
        public void onNext(Void aVoid) {
            if (null != listener) {
                listener.showCompanion();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Reaches the presenter through its outer field instead of the implicit enclosing instance, so
     * outer must be assigned before any event arrives.
     */
    private class CompanionCallback extends Subscriber<List<CompanionVo>> {

        TicketPresenter outer;

        @Override
        public void onError(Throwable e) {
            if (null != outer.companionCallback) {
                outer.companionCallback.unsubscribe();
            }
            if (null != outer.listener) {
                outer.listener.showCompanionTip(e.getMessage());
            }
        }

        @Override
        public void onNext(List<CompanionVo> companionVos) {
            if (null != outer.listener) {
                outer.listener.showCompanions(companionVos);
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {

        }
    }

}
