package com.fenritec.android.model.entity.vo.ChungYingStreet;

/**
 * 可预约日，审核通过少于1天有效期，失效标志，审核不通过，黑名单
 */

public class ReservationIntervalDayResult {

    /**
     * nativeSZReservationIntervalDays : {"holder":"岭南印象", "days":[{"interval":"APPRO","days":[{"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":2},{"date":"2016-12-23", "week":"星期五", "group":1},{"date":"2016-12-23", "week":"星期五", "group":9}]}, {"interval":"LESS1D","days":[{"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":8}, {"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":8},{"date":"2016-12-23", "week":"星期五", "group":8} {"date":"2016-12-23", "week":"星期五", "group":8}]}]}
     * unNativeSZReservationIntervalDays : {"holder":"岭南印象", "days":[{"interval":"APPRO","days":[{"date":"2016-12-23", "week":"星期五", "group":8}]}, {"interval":"INVAL","days":[{"date":"2016-12-23", "week":"星期五", "group":8}]}, {"interval":"AUDFAIL","days":[{"date":"2016-12-23", "week":"星期五", "group":8}]} ,{"interval":"OUTA","days":[{"date":"2016-12-23", "week":"星期五", "group":8}]}, {"interval":"INBLACK","days":[{"date":"2016-12-23", "week":"星期五", "group":8}]}]}
     */

    private ReservationIntervalDays nativeSZReservationIntervalDays;
    private ReservationIntervalDays unNativeSZReservationIntervalDays;

    /**
     * The native and non-native lists are held separately, with the same ReservationIntervalDays
     * shape. Each getter returns null until its setter runs, so callers must handle a side being
     * absent. In the sample each list groups days under interval codes such as APPRO and INBLACK.
     */
    public ReservationIntervalDays getNativeSZReservationIntervalDays() {
        return nativeSZReservationIntervalDays;
    }

    public ReservationIntervalDays getUnNativeSZReservationIntervalDays() {
        return unNativeSZReservationIntervalDays;
    }

    public void setNativeSZReservationIntervalDays(ReservationIntervalDays nativeSZReservationIntervalDays) {
        this.nativeSZReservationIntervalDays = nativeSZReservationIntervalDays;
    }

    public void setUnNativeSZReservationIntervalDays(ReservationIntervalDays unNativeSZReservationIntervalDays) {
        this.unNativeSZReservationIntervalDays = unNativeSZReservationIntervalDays;
    }
}
