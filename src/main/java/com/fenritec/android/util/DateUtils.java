/*
 * Date helpers for display and booking rules. All formatting goes through format, and each check
 * reads a fresh Calendar in the default zone. formatTime, formatTravelTime and isCancelLocked are
 * built on isToday, isMorning and isExpired.
 */
package com.fenritec.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and checks. Times are epoch milliseconds in the device's time zone.
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1 and Saturday as
     * 7.
     */
    private static final String[] WEEK_TEXTS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe; this lets the
     * helpers be called from any thread. Locale.CHINA keeps the output the same whatever the
     * device locale.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** 2017-05-01 */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** 2017-05-01 14:30 */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Feed and comment times: "14:30" today, "05-01 14:30" earlier this year, otherwise
     * "2016-05-01 14:30".
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // The year is checked first, so any time in another year, past or future, gets the full
        // form.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", millis);
        }
        // A time this year but not today falls through to the month form, e.g. 1 May at 14:30
        // gives "05-01 14:30".
        if (isToday(millis)) {
            return format("HH:mm", millis);
        }
        return format("MM-dd HH:mm", millis);
    }

    /** 2017年05月01日 */
    public static String formatYmd(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /** 2017-05-01 上午 / 下午 */
    public static String formatTravelTime(long millis) {
        return formatDate(millis) + (isMorning(millis) ? " 上午" : " 下午");
    }

    /**
     * Week day of a yyyyMMdd date, e.g. "周一"; "" when the text is not such a date.
     */
    public static String getWeekText(String date) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Strict parsing rejects dates like 20170230 instead of rolling them over into March;
            // e.g. "20170501" parses to a Monday and gives "周一".
            parser.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parser.parse(date));
            return WEEK_TEXTS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Compares the calendar year and day of year, not a 24-hour window, so 23:59 and 00:01 of
        // the next day are different days.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the time has passed.
     */
    public static boolean isExpired(long millis) {
        // Strictly before the current instant; a time equal to now is not yet expired.
        return millis < now();
    }

    /**
     * Before noon.
     */
    public static boolean isMorning(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Hours 0 to 11 count as morning; exactly 12:00 is afternoon.
        return time.get(Calendar.HOUR_OF_DAY) < 12;
    }

    /**
     * A visit can no longer be cancelled on its own day or after it.
     */
    public static boolean isCancelLocked(long millis) {
        // isToday covers the part of today that isExpired misses: a visit at 16:00 checked at
        // 10:00 the same day is already locked.
        return isToday(millis) || isExpired(millis);
    }
}
