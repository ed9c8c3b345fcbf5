/*
 * Receives the list of ticket date value objects, or an error message instead.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;

import java.util.List;

/**
 * Bookable ticket dates.
 */
public interface TicketDateView {

    void showTicketDates(List<TickeDateVo> dates);

    void showTicketDateError(String message);
}
