/*
 * Puts plain text on the system clipboard through the application context, so callers need no
 * context of their own.
 */
package com.fenritec.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenritec.android.YtSmartApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) YtSmartApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Null text is stored as an empty clip, and nothing happens if the service is missing.
            // The label "text" is only the clip's description.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
