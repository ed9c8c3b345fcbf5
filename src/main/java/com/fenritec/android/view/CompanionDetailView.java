/*
 * A screen implements these to receive the loaded companion, a bare completion signal, or error
 * and tip messages.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;

/**
 * Adds or edits one companion.
 */
public interface CompanionDetailView {

    void showCompanionDetail();

    void showCompanionDetail(CompanionVo companion);

    void showCompanionDetailError(String message);

    void showCompanionDetailTip(String message);
}
