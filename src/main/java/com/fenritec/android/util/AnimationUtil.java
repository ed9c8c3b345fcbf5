/*
 * Factory for view animations. The four slide methods all go through slide, which builds a
 * vertical TranslateAnimation measured in the view's own height; these methods only return the
 * animation, and the caller starts it. shakeView, by contrast, builds its animation and starts it
 * on the view at once.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slide and shake animations for View.startAnimation. The slides move the view by its own height
 * and keep the end position.
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * fromY and toY are fractions of the view's height: 1 is one height below its laid-out place,
     * -1 one height above, and 0 the place itself. X stays at 0.
     */
    private static Animation slide(float fromY, float toY, int durationMs) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMs);
        // Fill-after keeps the end frame drawn, so a slid-out view stays out of sight, while its
        // layout position and touch area stay where they were.
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation slideInFromBottom(int durationMs) {
        return slide(1f, 0f, durationMs);
    }

    public static Animation slideOutToBottom(int durationMs) {
        return slide(0f, 1f, durationMs);
    }

    public static Animation slideInFromTop(int durationMs) {
        return slide(-1f, 0f, durationMs);
    }

    public static Animation slideOutToTop(int durationMs) {
        return slide(0f, -1f, durationMs);
    }

    /**
     * Shakes the view sideways a few times.
     */
    public static void shakeView(Context context, View view) {
        // Ten dp converted to pixels, e.g. 30 px at density 3.
        float distance = 10 * context.getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(0, distance, 0, 0);
        shake.setDuration(500);
        // CycleInterpolator(4) runs four sine cycles over the 500 ms, so the view swings out to
        // distance, back through its place to the opposite side, four times.
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }
}
