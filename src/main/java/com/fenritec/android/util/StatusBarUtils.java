/*
 * Either makes the status bar translucent and shifts the layout and toolbar below it, or gives the
 * bar a solid colour. The translucent flag is the shared switch: setPaddingTop and fitToolbar act
 * only while it is set, and setStatusBarColor clears it. Translucency must therefore come first.
 * The statistics methods forward a page name to StatService.
 */
package com.fenritec.android.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar styling, plus the page-statistics hooks screens call from onPause/onResume. Each
 * setter takes the value the matching getter returned for the same activity.
 */
public class StatusBarUtils {

    /** Layouts already moved down by setPaddingTop. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private StatusBarUtils() {
    }

    // region size and padding

    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform's status_bar_height dimension by name; 0 when it is not found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static boolean isTranslucent(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    private static View getContentRoot(Activity activity) {
        // This is the layout given to setContentView; before that call it is null and no padding
        // is applied.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content == null ? null : content.getChildAt(0);
    }

    /**
     * Lets the layout draw behind a translucent status bar.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Translucent status bar, with the layout moved down by the given height so nothing sits
     * under it.
     */
    public static void setTranslucent(Activity activity, int statusBarHeight) {
        // The flag must be set before setPaddingTop, which checks for it; below KitKat no flag is
        // added, so no padding follows.
        setTranslucent(activity);
        setPaddingTop(activity, statusBarHeight);
    }

    /**
     * Adds the height to the top padding of the layout, once, and only when the layout is drawn
     * under a translucent status bar.
     */
    public static void setPaddingTop(Activity activity, int statusBarHeight) {
        View root = getContentRoot(activity);
        // The weak map marks a layout once it is padded, so repeated calls add the height only
        // once, and the entry disappears with the view.
        if (root == null || !isTranslucent(activity) || PADDED.containsKey(root)) {
            return;
        }
        PADDED.put(root, Boolean.TRUE);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + statusBarHeight,
                root.getPaddingRight(), root.getPaddingBottom());
    }

    /**
     * For a translucent status bar: the toolbar grows by the status bar height and keeps its
     * content below it.
     */
    public static void fitToolbar(Toolbar toolbar, Activity activity) {
        if (toolbar == null || !isTranslucent(activity)) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed positive height grows; match_parent and wrap_content are negative and stay
        // unchanged. A 168 px toolbar under a 72 px bar becomes 240 px.
        if (params != null && params.height > 0) {
            params.height += height;
            toolbar.setLayoutParams(params);
        }
        // Nothing records that this ran, so each call adds the height to both size and padding
        // again.
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    // endregion

    // region colour and mode

    /**
     * The theme's colorPrimaryDark, or the window's current status bar colour.
     */
    public static int getStatusBarColor(Activity activity) {
        int fallback = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fallback = activity.getWindow().getStatusBarColor();
        }
        // The attribute is looked up by name in the app's own package; 0 means it does not exist,
        // and the fallback (0 before Lollipop) is returned.
        int attr = activity.getResources().getIdentifier("colorPrimaryDark", "attr", activity.getPackageName());
        if (attr == 0) {
            return fallback;
        }
        TypedArray a = activity.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added
            // for the window to paint this colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The decor view's system UI flags (light or dark status bar icons among them).
     */
    public static int getStatusBarMode(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static void setStatusBar(Activity activity, int mode) {
        // Replaces every system UI flag at once, so pass the whole value getStatusBarMode
        // returned.
        activity.getWindow().getDecorView().setSystemUiVisibility(mode);
    }

    // endregion

    // region page statistics

    /**
     * The page name reported to statistics: the activity's class name.
     */
    public static String getSetting(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    public static void onActivityResumed(Activity activity, String pageName) {
        // onPageStart and onPageEnd pair up by page name, so resume and pause must pass the same
        // string.
        StatService.onPageStart(activity, pageName);
    }

    public static void onActivityPaused(Activity activity, String pageName) {
        StatService.onPageEnd(activity, pageName);
    }

    // endregion
}
