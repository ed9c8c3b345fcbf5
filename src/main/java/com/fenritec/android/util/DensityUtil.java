/*
 * Screen measurement helpers: dp-to-pixel conversion and the status bar height.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        // Uses the system resources instead of a context, and adds 0.5 to round to the nearest
        // pixel: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Status bar height in pixels; 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; an id of 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
