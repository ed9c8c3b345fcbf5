/*
 * Plain holder for a time-reservation status code, a ticket count and a text note about that
 * count, with one getter and one setter per field and no checks on the values.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

public class AppointmentState {

    private int timeReservationStatus;

    private int ticketAmount;

    private String ticketAmountComment;

    public int getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketAmountComment() {
        return ticketAmountComment;
    }

    public int getTimeReservationStatus() {
        return timeReservationStatus;
    }

    public void setTicketAmount(int ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketAmountComment(String ticketAmountComment) {
        this.ticketAmountComment = ticketAmountComment;
    }

    public void setTimeReservationStatus(int timeReservationStatus) {
        this.timeReservationStatus = timeReservationStatus;
    }
}
