/*
 * Two small text helpers: a switch that maps credential type ids to display names, and a
 * line-break remover.
 */
package com.fenritec.android.util;

/**
 * Credential type names, and a text clean-up used before sending user input.
 */
public class CertUtil {

    private CertUtil() {
    }

    /**
     * Display name of a credential type id (the ids of ChildCredTypeVo: 1 ID card, 3 birth
     * certificate).
     */
    public static String getCertName(int certType) {
        switch (certType) {
            case 1:
                return "身份证";
            case 3:
                return "出生证";
            default:
                // Any other id, including 2, gets the generic name instead of failing.
                return "证件";
        }
    }

    /**
     * Removes line breaks; null stays null.
     */
    public static String stripNewlines(String text) {
        if (text == null) {
            return null;
        }
        // Each CR and LF is removed on its own, so "a\r\nb" becomes "ab"; other whitespace stays.
        return text.replaceAll("[\\r\\n]", "");
    }
}
