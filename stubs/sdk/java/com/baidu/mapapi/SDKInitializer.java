// Stand-in for the Baidu Map SDK: keeps the application context that the map classes need (e.g. to decode icons).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        // Only keeps the context, while the Baidu SDK also loads its map engine during
        // initialization.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
