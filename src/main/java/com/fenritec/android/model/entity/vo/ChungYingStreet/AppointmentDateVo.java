/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

public class AppointmentDateVo {
}
