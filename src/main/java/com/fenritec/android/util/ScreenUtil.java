/*
 * Converts dp to pixels with the system density and returns the screen width, where a stored
 * positive value overrides the display metric.
 */
package com.fenritec.android.util;

import android.content.res.Resources;

/**
 * Screen size helpers. The screen width is the value MainActivity measured and stored, or the
 * display width before that.
 */
public class ScreenUtil {

    private static int screenWidth = 0;

    private ScreenUtil() {
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        if (screenWidth <= 0) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }
}
