/*
 * Receives the outcome of loading one appointment: its detail object or an error message.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;

/**
 * Details of one Chung Ying Street appointment.
 */
public interface AppointDetailView {

    void showAppointDetail();

    void showAppointDetail(AppointDetailVo detail);

    void showAppointError(String message);
}
