/*
 * A static helper that converts density-independent pixels into device pixels.
 */
package com.fenritec.android.ui.component.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the tab indicator.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts dp to whole pixels for the screen density, rounding to the nearest pixel.
     */
    public static int dip2px(Context context, double dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values; for example, 2.5 dp at density
        // 3 gives 7.5 + 0.5 = 8 px.
        return (int) (dip * density + 0.5);
    }
}
