/*
 * Writes text and JSON objects to the Android log, at debug level except for info.
 */
package com.fenritec.android.util.log;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over android.util.Log. Callers mask passwords and tokens themselves.
 */
public class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into "null", so Log.d always gets text.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, JSONObject json) {
        Log.d(tag, json == null ? "null" : json.toString());
    }

    /**
     * Logs the object indented, one field per line.
     */
    public static void logJson(String tag, JSONObject json) {
        if (json == null) {
            Log.d(tag, "null");
            return;
        }
        try {
            // Indents nested values by two spaces; if toString(2) throws JSONException, the
            // compact form is logged instead.
            Log.d(tag, json.toString(2));
        } catch (JSONException e) {
            Log.d(tag, json.toString());
        }
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
