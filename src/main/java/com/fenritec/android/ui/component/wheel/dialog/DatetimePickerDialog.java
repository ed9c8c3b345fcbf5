/*
 * Builds its content in code: a top bar with cancel and confirm pushed apart by a weighted spacer,
 * and the picker below it, in a full-width window at the bottom. The picker is created in the
 * constructor, so its type and date exist before onCreate. Confirm dismisses the dialog, reads the
 * picker's date, formats it for the picker type and passes both to the listener. Cancel only
 * dismisses.
 */
package com.fenritec.android.ui.component.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with date/time wheels and cancel/confirm. Confirm reports the picked date and its
 * text (yyyy-MM-dd, HH:mm or yyyy-MM-dd HH:mm by type).
 */
public class DatetimePickerDialog extends Dialog {

    public interface OnDatetimeSelectedListener {
        void onDatetimeSelected(Date date, String formattedText);
    }

    private final DatetimePickerView pickerView;
    private OnDatetimeSelectedListener listener;

    /**
     * A null initial date makes the picker start at the current time.
     */
    public DatetimePickerDialog(Context context, Date initial, DatetimePickerView.Type type) {
        super(context);
        pickerView = new DatetimePickerView(context, initial, type);
    }

    public void setListener(OnDatetimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(context, "取消", density);
        TextView confirm = makeButton(context, "确定", density);
        View space = new View(context);
        bar.addView(cancel);
        // Width 0 with weight 1 takes all the spare width and pushes confirm to the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with no listener, the pick is
                // dropped.
                dismiss();
                if (listener != null) {
                    Date date = pickerView.getDate();
                    listener.onDatetimeSelected(date, format(date));
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the root's white. Full width and bottom
            // gravity make the dialog a sheet along the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Plain text buttons with 14 dp padding on every side and 16 sp text.
     */
    private static TextView makeButton(Context context, String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#2D8CF0"));
        int padding = (int) (14 * density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Chooses the pattern by picker type, with DATE falling to the default. For example, a TIME
     * pick of 9:05 gives 09:05. Formats with Locale.CHINA and the default time zone.
     */
    private String format(Date date) {
        String pattern;
        switch (pickerView.getType()) {
            case TIME:
                pattern = "HH:mm";
                break;
            case DATETIME:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
