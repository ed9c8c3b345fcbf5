/*
 * Delivers one progress value object or, instead, an error message.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;

/**
 * Progress of one government affair.
 */
public interface ProcessRateView {

    void showProcessRate(ProcessRateVo processRate);

    void showProcessError(String message);
}
