/*
 * Turns a bitmap into single-line Base64 text by compressing it into an in-memory buffer with the
 * caller's format and quality, then encoding the bytes.
 */
package com.fenritec.android.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap encoding.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The compressed bitmap as Base64 text without line breaks; "" for null.
     */
    public static String toBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality goes straight to Bitmap.compress, which takes 0 to 100 and ignores it for PNG.
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
