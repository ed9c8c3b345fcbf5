/*
 * A popup window holding a vertical list of text rows, built one at a time with addItem. Each
 * row's click handler captures its item and index, closes the popup, then calls whichever listener
 * is set at click time. show measures the list so the popup's right edge lines up with the
 * anchor's.
 */
package com.fenritec.android.ui.component.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of text items under an anchor view. A tap on an item closes the popup and
 * reports the item with its position in add order.
 */
public class PopupMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(PopupMenuItem item, int position);
    }

    private final Context context;
    private final LinearLayout container;
    private final List<PopupMenuItem> items = new ArrayList<>();
    private OnMenuItemClickListener listener;

    public PopupMenu(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        // The popup is focusable and outside-touchable with a background set, so a touch outside
        // it or the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(final PopupMenuItem item) {
        // The index in add order is fixed when the row is created. Items are only ever appended,
        // so it always matches the row's place in the list.
        final int position = items.size();
        items.add(item);
        float density = context.getResources().getDisplayMetrics().density;
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = (int) (16 * density);
        int vertical = (int) (12 * density);
        row.setPadding(horizontal, vertical, horizontal, vertical);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener is notified, so it is already closed
                // when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(item, position);
                }
            }
        });
        container.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens below the anchor, aligned to its right edge.
     */
    public void show(View anchor) {
        // Measuring with unspecified specs gives the list's natural width, which the offset needs
        // before the popup is shown.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, with an anchor 48 px wide and a list 160 px wide, the offset of -112 shifts
        // the popup left so both right edges meet.
        int xOffset = anchor.getWidth() - container.getMeasuredWidth();
        showAsDropDown(anchor, xOffset, 0);
    }
}
