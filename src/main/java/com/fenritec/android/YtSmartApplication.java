/*
 * The static context stored first in onCreate is what SearchHistory, UserHeadPhotoManager and
 * other helpers read through getContext, so those helpers must not be used before onCreate has
 * run. Every server address is derived from the single backend string in resources. All config
 * holders are filled before any client or SDK is started.
 */
package com.fenritec.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.mapapi.SDKInitializer;
import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.config.ServerConfig;
import com.fenritec.android.model.account.InformationProvider;
import com.fenritec.android.model.net.NetClient;

import org.litepal.LitePal;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts what every screen relies on: server settings, the network queue, the database, the map
 * and location SDKs and push; the first screen's opening fetches the banners and headlines.
 */
public class YtSmartApplication extends Application {

    private static Context context;

    /**
     * Null until onCreate has stored the application context.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // With a backend value B, baseUrl, mapApiUrl, BASE_URL and imageServerUrl all become B,
        // and the welfare backup becomes B + "/backup".
        String backend = getString(R.string.backend_url);
        PathConfig.baseUrl = backend;
        PathConfig.mapApiUrl = backend;
        PathConfig.welfareBackupUrl = backend + "/backup";
        ServerConfig.BASE_URL = backend;
        ApiConfig.imageServerUrl = backend;
        // imageServerUrl must be assigned before this copy; afterwards both fields hold the same
        // string.
        PathConfig.imageBaseUrl = ApiConfig.imageServerUrl;
        // Ends in the platform separator, so callers can append a file name directly.
        PathConfig.cacheDir = getCacheDir().getPath() + File.separator;

        NetClient.init(this);
        LitePal.initialize(this);
        SDKInitializer.initialize(this);
        BDLocationUtil.initLocationClient(this);
        JPushInterface.init(this);

        // Fetched when the first screen (the launcher's splash) opens, before its catalogue request,
        // so that Home and Work, created after the splash, read them; a start without a screen
        // (a push) fetches nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Unregistered before the refresh, so only the first created activity triggers it,
                // even if refresh throws.
                unregisterActivityLifecycleCallbacks(this);
                InformationProvider.getInstance().refresh();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
