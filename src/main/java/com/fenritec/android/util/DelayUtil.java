/*
 * Runs callbacks after a delay on the main looper through one shared Handler. Callbacks therefore
 * run on the UI thread, whichever thread calls runDelayed.
 */
package com.fenritec.android.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay.
 */
public class DelayUtil {

    /**
     * Bound to the main looper when the class loads, so posting works from background threads too.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayUtil() {
    }

    /**
     * onStart runs at once, onEnd after the delay.
     */
    public interface DualCallback {
        void onStart();

        void onEnd();
    }

    public interface SimpleCallback {
        void onFinish();
    }

    public static void runDelayed(int delayMillis, final DualCallback callback) {
        // onStart runs right away on the calling thread, before anything is scheduled; only onEnd
        // is posted.
        callback.onStart();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onEnd();
            }
        }, delayMillis);
    }

    public static void runDelayed(int delayMillis, final SimpleCallback callback) {
        // The posted Runnable is not returned, so callers have no handle to cancel it.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        }, delayMillis);
    }
}
