/*
 * Callbacks for one affair's detail: the affair object plus clear, refresh and bare signals.
 * Affair-specific error and tip channels sit beside the general error, toast and loading-end
 * calls.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;

/**
 * Detail of one government affair.
 */
public interface GovAffairView {

    void showAffair();

    void showAffair(GovofficeAffairVo affair);

    void clearAffair();

    void refreshAffair();

    void showAffairError(String message);

    void showAffairTip(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
