/*
 * Keeps a single Volley RequestQueue in a static field that every request is added to. init must
 * run before any addApiRequest, because queue is null until then.
 */
package com.fenritec.android.model.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, started by YtSmartApplication.
 */
public class NetClient {

    private static RequestQueue queue;

    public static void init(Context context) {
        // A second call replaces the queue, so later requests go to the new one.
        queue = Volley.newRequestQueue(context);
    }

    public static void addApiRequest(Request<?> request) {
        queue.add(request);
    }
}
