/*
 * Delivers both ticket counts together with the companion list in one call, beside separate
 * no-argument, error and tip callbacks.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;

import java.util.List;

/**
 * Ticket counts and the companion list of a booking.
 */
public interface CompanionListView {

    void showCompanionList();

    void showCompanionList(int nativeCount, int nonNativeCount, List<CompanionVo> companions);

    void showCompanionListError(String message);

    void showCompanionListTip(String message);
}
