/*
 * Validates ID numbers in order: it normalizes spaces and case, checks the shape with a regex,
 * checks the birth date with isDate, and for 18-character numbers checks the weighted check
 * character.
 */
package com.fenritec.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks a resident ID number of the PRC: 18 characters with a valid birth date and check digit,
 * or the old 15-digit form.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.matches("\\d{15}")) {
            // The 15-digit form has a six-digit birth date at positions 6 to 11, read here as
            // 19yyMMdd, and it has no check digit.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The sum of digit-times-weight, taken mod 11, indexes CHECK_CODES; for example, a
            // remainder of 2 requires the last character to be X.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            // Non-lenient parsing rejects impossible dates, and a birth date later than now is
            // also rejected.
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
