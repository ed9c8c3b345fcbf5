/*
 * Nests reservable dates in two levels. Each holder has a list of Interval groups, and each group
 * names an interval code and carries its Day entries. A Day holds a date text, a weekday text and
 * a group number. All three classes are read-only and filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import java.util.List;

/**
 * Reservable days of one holder, grouped by interval code (APPRO, LESS1D, INVAL, AUDFAIL, OUTA,
 * INBLACK).
 */
public class ReservationIntervalDays {

    private String holder;
    private List<Interval> days;

    public String getHolder() {
        return holder;
    }

    public List<Interval> getDays() {
        return days;
    }

    public static class Interval {
        private String interval;
        private List<Day> days;

        public String getInterval() {
            return interval;
        }

        public List<Day> getDays() {
            return days;
        }
    }

    public static class Day {
        private String date;
        private String week;
        private int group;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public int getGroup() {
            return group;
        }
    }
}
