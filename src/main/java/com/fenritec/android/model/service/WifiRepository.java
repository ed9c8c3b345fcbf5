/*
 * Handles the free WIFI feature: it signs the device into the portal network, lists nearby free
 * hotspots from the server, and joins the free SSID when it is in range. getWifiCount runs the
 * portal steps of WifiPortalRepository in order, each only after the previous one returned
 * STATE_OK, and emits the last state code. getNearbyWifi posts CW0002 to ServerConfig.BASE_URL and
 * emits the parsed hotspot list. getWifiCountByState uses the system WifiManager to scan, replace
 * any saved configuration for the free SSID and connect, emitting exactly one WifiPortalRepository
 * state code on each path.
 */
package com.fenritec.android.model.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.config.ServerConfig;
import com.fenritec.android.model.api.FreeWifiApi;
import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.util.WifiPortalRepository;
import com.fenritec.android.util.NetworkUtil;
import com.fenritec.android.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：WIFI
 * 需求：连接WIFI、获得WIFI列表
 */

public class WifiRepository extends UserTokenUrls implements FreeWifiApi {
    private static WifiRepository instance = null;
    /**
     * Tag used when building CW0002 requests and in the state-check logs.
     */
    private String TAG = WifiRepository.class.getSimpleName();
    private Gson gson = new Gson();

    private WifiRepository() {
    }

    public static WifiRepository getInstance() {
        if (instance == null) {
            instance = new WifiRepository();
        }
        return instance;
    }

    /**
     * 连接免费WIFI
     */
    @Override
    public Observable<Integer> getWifiCount() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // wp always holds the code of the last step that ran. For example, if
                // resolveTargetHost fails, its code is emitted and loginPortal and
                // connectWithSession are skipped.
                int wp;
                Logger.debug("WifiRepository", "WifiRepository connectFreeWifi");
                // Each step returns its state code synchronously, so the whole chain blocks
                // whichever thread subscribes.
                wp = WifiPortalRepository.probePortal();
                if (WifiPortalRepository.STATE_OK == wp) {
                    Logger.debug("WifiRepository", "第一步成功");
                    wp = WifiPortalRepository.resolveTargetHost();
                    if (WifiPortalRepository.STATE_OK == wp) {
                        Logger.debug("WifiRepository", "第二步成功");
                        wp = WifiPortalRepository.loginPortal();
                        if (WifiPortalRepository.STATE_OK == wp) {
                            Logger.debug("WifiRepository", "第三步成功");
                            wp = WifiPortalRepository.connectWithSession();
                            if (WifiPortalRepository.STATE_OK == wp) {
                                Logger.debug("WifiRepository", "第四步成功");
                            } else {
                                Logger.debug("WifiRepository", "第四步失败");
                            }
                        } else {
                            Logger.debug("WifiRepository", "第三步失败");
                        }
                    } else {
                        Logger.debug("WifiRepository", "第二步失败或已经连接手机网络");
                    }
                } else {
                    Logger.debug("WifiRepository", "第一步失败或已连接可用网络");
                }

                // STATE_OK is emitted only when all four steps succeeded.
                subscriber.onNext(wp);
            }
        });
    }


    /**
     * 获取可连接的免费WIFI
     *
     * @param keyword    模糊搜索关键字
     * @param categoryId 分类
     * @param longitude  经度
     * @param latitude   纬度
     */
    @Override
    public Observable<List<FreeWifiVo>> getNearbyWifi(final String keyword, final String categoryId, final Double longitude, final Double latitude) {
        return Observable.create(new Observable.OnSubscribe<List<FreeWifiVo>>() {
            @Override
            public void call(Subscriber<? super List<FreeWifiVo>> subscriber) {
                try {
                    // Unlike the welfare query, the server address here is fixed to
                    // ServerConfig.BASE_URL rather than passed in.
                    String url = ApiRequests.buildUrl(ServerConfig.BASE_URL, "/wifi/service/", "CW0002", TAG);
                    JSONObject body = new JSONObject();
                    body.put("keyword", keyword);
                    body.put("categoryId", categoryId);
                    body.put("longitude", longitude);
                    body.put("latitude", latitude);
                    JSONObject requestBody = ApiRequests.buildRequestBody(body, TAG);

                    AuthJsonRequest wr = new AuthJsonRequest(Request.Method.POST, url, requestBody.toString(),
                            new ApiRequests.ResponseListener<List<FreeWifiVo>>(subscriber, TAG) {
                                @Override
                                public void handleBody(String serRespCode, String serRespMsg, JSONObject respBody,
                                                       Subscriber<? super List<FreeWifiVo>> subscriber) {
                                    // Only ApiRequests.SUCCESS yields a list; every other code
                                    // becomes an ApiException with the server's code and message.
                                    if (serRespCode.equals(ApiRequests.SUCCESS)) {
                                        List<FreeWifiVo> list = new ArrayList<>();
                                        // The empty ArrayList is replaced by the parsed result. A
                                        // missing result field gives an empty string, which Gson
                                        // parses to null, so subscribers can receive null.
                                        list = gson.fromJson(respBody.optString("result"), new TypeToken<List<FreeWifiVo>>() {
                                        }.getType());
                                        subscriber.onNext(list);
                                    } else {
                                        subscriber.onError(new ApiException(serRespCode, serRespMsg));
                                    }
                                }
                            }, ApiRequests.newErrorHandler(subscriber, TAG));
                    NetClient.addApiRequest(wr);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * 检查WIFI状态，免费WIFI在范围内时尝试连接
     *
     * @param isFirst 为 false 且已有可用网络时不再连接
     */
    @Override
    public Observable<Integer> getWifiCountByState(final boolean isFirst) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Fetched from the application-wide context returned by
                // YtSmartApplication.getContext.
                WifiManager wm = (WifiManager) YtSmartApplication.getContext().getSystemService(Context.WIFI_SERVICE);
                if (wm.isWifiEnabled()) {
                    Logger.debug(TAG, "isWifiEnabled");
                    // On a later check (isFirst false), if NetworkUtil reports a connection, the
                    // method stops here with STATE_ALREADY_CONNECTED. On the first check, the scan
                    // and reconnect run even when a network is already up.
                    if (!isFirst && NetworkUtil.isNetworkConnected(YtSmartApplication.getContext())) {
                        subscriber.onNext(WifiPortalRepository.STATE_ALREADY_CONNECTED);
                    } else {
                        // startScan only requests a fresh scan; getScanResults returns the most
                        // recent results the system has, which can predate this request.
                        wm.startScan();
                        List<ScanResult> mWifiList = wm.getScanResults();
                        @SuppressLint("MissingPermission") List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
                        Logger.debug(TAG, "mWifiList size = " + mWifiList.size());
                        for (ScanResult wifiInfo : mWifiList) {
                            Logger.debug(TAG, "BSSID = " + wifiInfo.BSSID + "& capabilities = " + wifiInfo.capabilities + "& SSID = " + wifiInfo.SSID);
                        }
                        // Finds the free SSID among the scan results. Null means it was not seen,
                        // so nothing is changed and STATE_WIFI_OUT_OF_RANGE is emitted.
                        ScanResult scanResult = WifiPortalRepository.findScanResult(WifiPortalRepository.getFreeSsid(), mWifiList);
                        if (scanResult == null) {
                            Logger.debug(TAG, "所选择的wifi不在连接范围之内！");
                            subscriber.onNext(WifiPortalRepository.STATE_WIFI_OUT_OF_RANGE);
                        } else {
                            Logger.debug(TAG, "所选择的wifi在连接范围之内！");
                            WifiConfiguration coo = WifiPortalRepository.findConfiguration(WifiPortalRepository.getFreeSsid(), configuredNetworks);
                            // A saved configuration for the same SSID is removed first, so the
                            // connection uses the freshly built configuration instead of stored
                            // settings.
                            if (coo != null) {
                                wm.removeNetwork(coo.networkId);
                            }
                            // The new configuration for the free SSID carries an empty password.
                            WifiConfiguration wcf = WifiPortalRepository.buildConfiguration(WifiPortalRepository.getFreeSsid(), "", 1);
                            @SuppressLint("MissingPermission") boolean isConnect = WifiPortalRepository.connectNetwork(wm, wcf);
                            Logger.debug(TAG, "isConnect = " + isConnect);
                            // The boolean from connectNetwork is mapped to STATE_CONNECT_SUCCESS
                            // or STATE_CONNECT_FAIL.
                            if (isConnect) {
                                subscriber.onNext(WifiPortalRepository.STATE_CONNECT_SUCCESS);
                            } else {
                                subscriber.onNext(WifiPortalRepository.STATE_CONNECT_FAIL);
                            }
                        }
                    }
                } else {
                    // With WIFI switched off, nothing is scanned or changed.
                    subscriber.onNext(WifiPortalRepository.STATE_WIFI_DISABLED);
                }
            }
        });
    }
}
