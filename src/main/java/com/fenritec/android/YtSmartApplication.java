package com.fenritec.android;

import android.app.Application;
import android.content.Context;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.mapapi.SDKInitializer;
import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.config.ServerConfig;
import com.fenritec.android.model.net.NetClient;

import org.litepal.LitePal;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts what every screen relies on: server settings, the network queue, the database, the map
 * and location SDKs and push.
 */
public class YtSmartApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        String backend = getString(R.string.backend_url);
        PathConfig.baseUrl = backend;
        PathConfig.mapApiUrl = backend;
        PathConfig.welfareBackupUrl = backend + "/backup";
        ServerConfig.BASE_URL = backend;
        ApiConfig.imageServerUrl = backend;
        PathConfig.imageBaseUrl = ApiConfig.imageServerUrl;
        PathConfig.cacheDir = getCacheDir().getPath() + File.separator;

        NetClient.init(this);
        LitePal.initialize(this);
        SDKInitializer.initialize(this);
        BDLocationUtil.initLocationClient(this);
        JPushInterface.init(this);
    }
}
