/*
 * Shows short toasts; a call without a context does nothing.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, of a text or a string resource.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource id is resolved to its text through the given context.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
