/*
 * The number is trimmed and must be "1", then a digit from 3 to 9, then nine digits: eleven in
 * all.
 */
package com.fenritec.android.util;

/**
 * A mainland mobile number: 11 digits starting with 13 to 19.
 */
public class PhoneValidator {

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }
}
