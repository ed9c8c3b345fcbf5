/*
 * Receives pages of appointment history, a request to clear the list, and error or tip messages.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointHistoryVo;

import java.util.List;

/**
 * Paged history of Chung Ying Street appointments.
 */
public interface AppointHistoryView {

    void showAppointHistory();

    void showAppointHistory(List<AppointHistoryVo> list);

    /**
     * Takes a further page that goes after the rows already shown.
     */
    void appendAppointHistory(List<AppointHistoryVo> list);

    void clearAppointHistory();

    void showAppointHistoryError(String message);

    void showAppointHistoryTip(String message);
}
