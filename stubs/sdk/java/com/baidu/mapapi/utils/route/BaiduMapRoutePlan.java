// Stand-in for the Baidu Map SDK route planning (another program): hands the destination to any installed map app as a geo: intent, and throws ActivityNotFoundException when none can take it.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    /**
     * Start point, start name and travel mode are ignored here, while the SDK passes all three to
     * Baidu Map.
     */
    private static void open(RouteParaOption option, Context context) {
        if (option.endPoint == null) throw new IllegalArgumentException("end point can not be null");
        String point = option.endPoint.latitude + "," + option.endPoint.longitude;
        String label = option.endName != null ? "(" + Uri.encode(option.endName) + ")" : "";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
