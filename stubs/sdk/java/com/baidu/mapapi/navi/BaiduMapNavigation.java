// Stand-in for the Baidu Map SDK navigation (another program): hands the destination to any installed map app as a geo: intent.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduMapNavigation {

    private static boolean supportWebNavi;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        openApp(option, context);
    }

    /**
     * Walking navigation opens the same geo: intent as driving here, while the SDK starts Baidu
     * Map's walking navigation.
     */
    public static void openBaiduMapWalkNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        openApp(option, context);
    }

    /** The web fallback: the same intent, and only a log line when nothing can take it or web navigation is off. */
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        try {
            if (!supportWebNavi) throw new ActivityNotFoundException("web navigation is off");
            context.startActivity(intent(option, context));
        } catch (ActivityNotFoundException e) {
            Log.w("BaiduMapNavigation", "no navigation: " + e.getMessage());
        }
    }

    private static void openApp(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        Intent intent = intent(option, context);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no app can navigate");
        }
        context.startActivity(intent);
    }

    private static Intent intent(NaviParaOption option, Context context) {
        if (option.endPoint == null) throw new IllegalArgumentException("end point can not be null");
        // Only the end point and end name reach the intent, and the start point and start name are
        // ignored, whereas the SDK passes the start to Baidu Map too.
        String point = option.endPoint.latitude + "," + option.endPoint.longitude;
        String label = option.endName != null ? "(" + Uri.encode(option.endName) + ")" : "";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
