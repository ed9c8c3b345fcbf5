package com.fenritec.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. The methods differ only in name and in taking text or a string resource.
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
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void tShort(Context context, String msg) {
        show(context, msg);
    }
}
