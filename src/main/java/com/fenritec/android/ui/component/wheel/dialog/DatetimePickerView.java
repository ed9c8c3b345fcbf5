/*
 * Builds one WheelView per date or time field in a horizontal row of equal-weight columns; each
 * wheel's position is the field's offset from its first value. The year wheel stops at its ends,
 * while the other wheels wrap. This view listens to every wheel and resizes the day wheel when the
 * year or month wheel settles. getDate reads every position back over a copy of the initial date,
 * so fields without a wheel keep that date's values, except that a date-only pick gets time 00:00.
 */
package com.fenritec.android.ui.component.wheel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.ui.component.wheel.AbstractWheelView;
import com.fenritec.android.ui.component.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Row of wheels for picking a date (year, month, day), a time (hour, minute) or both.
 */
public class DatetimePickerView extends LinearLayout implements AbstractWheelView.OnWheelFlingEndListener {

    public enum Type {
        DATE, TIME, DATETIME
    }

    /**
     * Position 0 of the year wheel is 1900; a year is always MIN_YEAR plus its position.
     */
    private static final int MIN_YEAR = 1900;

    private final Type type;
    /**
     * Holds the initial date; getDate copies it and does not change it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private NumberAdapter dayAdapter;

    public DatetimePickerView(Context context, Date initial, Type type) {
        super(context);
        this.type = type;
        setOrientation(HORIZONTAL);
        calendar.setTime(initial == null ? new Date() : initial);
        // The year wheel ends ten years past the later of the current year and the initial year.
        int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), calendar.get(Calendar.YEAR)) + 10;
        if (type != Type.TIME) {
            yearWheel = addWheel(new NumberAdapter(context, MIN_YEAR, maxYear, "年"), calendar.get(Calendar.YEAR) - MIN_YEAR, false);
            // Calendar months count from 0, so position 0 shows 1.
            monthWheel = addWheel(new NumberAdapter(context, 1, 12, "月"), calendar.get(Calendar.MONTH), true);
            dayAdapter = new NumberAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
            // Day d sits at position d - 1.
            dayWheel = addWheel(dayAdapter, calendar.get(Calendar.DAY_OF_MONTH) - 1, true);
        }
        if (type != Type.DATE) {
            hourWheel = addWheel(new NumberAdapter(context, 0, 23, "时"), calendar.get(Calendar.HOUR_OF_DAY), true);
            minuteWheel = addWheel(new NumberAdapter(context, 0, 59, "分"), calendar.get(Calendar.MINUTE), true);
        }
    }

    /**
     * The selection is set after the adapter and cycle mode, because setSelection clamps against
     * the count unless the wheel cycles.
     */
    private WheelView addWheel(NumberAdapter adapter, int selection, boolean cycle) {
        WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(adapter);
        wheel.setScrollCycle(cycle);
        wheel.setUnselectedAlpha(0.3f);
        wheel.setSelection(selection);
        wheel.setOnEndFlingListener(this);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * Keeps the day wheel within the days of the chosen month.
     */
    @Override
    public void onWheelFlingEnd(AbstractWheelView wheel) {
        // Only year and month changes can alter the month's length. TIME pickers have no day
        // wheel, so they return here.
        if (dayWheel == null || (wheel != yearWheel && wheel != monthWheel)) {
            return;
        }
        Calendar month = Calendar.getInstance();
        // clear() drops the current time, so only the chosen year and month, with day 1, count.
        month.clear();
        month.set(MIN_YEAR + yearWheel.getSelectedItemPosition(), monthWheel.getSelectedItemPosition(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getSelectedItemPosition();
        dayAdapter.setRange(1, days);
        // For example, if day 31 is selected (position 30) and the month changes to one with 30
        // days, the selection becomes position 29, day 30.
        dayWheel.setSelection(Math.min(day, days - 1));
    }

    public Date getDate() {
        Calendar result = Calendar.getInstance();
        result.setTime(calendar.getTime());
        // Seconds and milliseconds are zeroed so the result matches the minute shown.
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        if (type != Type.TIME) {
            result.set(Calendar.DAY_OF_MONTH, 1);
            result.set(Calendar.YEAR, MIN_YEAR + yearWheel.getSelectedItemPosition());
            result.set(Calendar.MONTH, monthWheel.getSelectedItemPosition());
            result.set(Calendar.DAY_OF_MONTH, dayWheel.getSelectedItemPosition() + 1);
        }
        if (type != Type.DATE) {
            result.set(Calendar.HOUR_OF_DAY, hourWheel.getSelectedItemPosition());
            result.set(Calendar.MINUTE, minuteWheel.getSelectedItemPosition());
        } else {
            // A date-only pick returns midnight of the chosen day.
            result.set(Calendar.HOUR_OF_DAY, 0);
            result.set(Calendar.MINUTE, 0);
        }
        return result.getTime();
    }

    public Type getType() {
        return type;
    }

    /**
     * Rows showing the numbers from min to max with a unit.
     */
    private static class NumberAdapter extends BaseAdapter {
        private final Context context;
        private final String unit;
        private int min;
        private int max;

        NumberAdapter(Context context, int min, int max, String unit) {
            this.context = context;
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        void setRange(int min, int max) {
            this.min = min;
            this.max = max;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The range is inclusive: 1 to 31 gives 31 rows.
            return max - min + 1;
        }

        @Override
        public Object getItem(int position) {
            return min + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast relies on every pooled row having come from this adapter.
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                text.setTextColor(Color.BLACK);
                // The wheel's onMeasure adopts this 44 dp height as its row height.
                text.setLayoutParams(new AbstractWheelView.WheelItemLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (44 * context.getResources().getDisplayMetrics().density)));
            }
            int value = min + position;
            // Values below 10 get a leading zero: 5 shows as 05, followed by the unit.
            text.setText((value < 10 ? "0" + value : String.valueOf(value)) + unit);
            return text;
        }
    }
}
