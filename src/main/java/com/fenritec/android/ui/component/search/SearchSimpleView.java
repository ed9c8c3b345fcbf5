/*
 * Static search bar built entirely in code: a horizontal, centred LinearLayout on a light grey
 * rounded background, holding a search icon and a grey hint text. It keeps no state and sets no
 * listeners, so click handling is left to whoever places it. All sizes are dp values scaled by
 * density.
 */
package com.fenritec.android.ui.component.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Look of a search box (icon and hint) on a rounded background. It does no searching itself;
 * the screen handles taps on it.
 */
public class SearchSimpleView extends LinearLayout {

    public SearchSimpleView(Context context) {
        this(context, null);
    }

    public SearchSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so XML and code creation give the same look. attrs is
     * passed on, but no custom attributes are read.
     */
    public SearchSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        // A 16dp radius gives the bar its rounded ends; at density 2 that is 32px.
        background.setCornerRadius(16 * density);
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        int iconSize = (int) (18 * density);
        addView(icon, new LayoutParams(iconSize, iconSize));

        TextView hint = new TextView(context);
        hint.setText("搜索");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 6dp gap between the icon and the hint.
        hintParams.leftMargin = (int) (6 * density);
        addView(hint, hintParams);
    }
}
