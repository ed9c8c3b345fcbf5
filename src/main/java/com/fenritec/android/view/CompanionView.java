/*
 * Callbacks that fill the booking form: the companion list, the whole form with both ticket
 * counts, credential types and companions, and the ticket-count value object. Four string channels
 * carry error, message, tip and warning text.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking form: ticket counts, companions and the submission.
 */
public interface CompanionView {

    void showCompanion();

    void clearCompanion();

    void showCompanions(List<CompanionVo> companions);

    /**
     * Credential types are typed as a concrete ArrayList, so a caller must pass that type rather
     * than any List.
     */
    void showCompanionForm(int nativeCount, int nonNativeCount, ArrayList<ChildCredTypeVo> credTypes, List<CompanionVo> companions);

    void showTicketCount(TickeAmcountVo ticketCount);

    void showCompanionError(String message);

    void showCompanionMessage(String message);

    void showCompanionTip(String message);

    void showCompanionWarning(String message);
}
