/*
 * Talks to the notification service for push devices. Each method wraps one Volley request in an
 * RxJava Observable whose OnSubscribe builds the URL and JSON body, queues the request on
 * NetClient, and turns the reply into onNext or onError. One shared instance holds the log tag and
 * a Gson parser used by the response callbacks. Nothing is sent until the Observable is
 * subscribed, and any exception while building a request goes to onError instead of propagating.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.PushMessageApi;
import com.fenritec.android.model.entity.PushMessageResult;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.model.net.WhoamiJsonRequest;
import com.fenritec.android.util.HexUtils;
import com.fenritec.android.util.log.Logger;

import org.json.JSONObject;

public class PushRepositoryImpl extends UserTokenUrls implements PushMessageApi {

    /**
     * Lazily created shared instance; getInstance is the only way to get one because the
     * constructor is private.
     */
    private static PushRepositoryImpl instance = null;

    private String tag = PushRepositoryImpl.class.getSimpleName();

    /**
     * Reused by both message-fetching methods to map the whole response JSON onto
     * PushMessageResult.
     */
    private Gson gson = new Gson();

    private PushRepositoryImpl() {

    }

    public static PushRepositoryImpl getInstance() {

        if (instance == null) {
            instance = new PushRepositoryImpl();
        }
        return instance;
    }

    /**
     * Registers the device for pushes through a POST to the register endpoint. The response data
     * is ignored and the emitted Integer is always 0.
     */
    @Override
    public Observable<Integer> getPushCount(final Integer channel, final String registrationId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                try {
                    // 首先构建请求的URL。
                    String requestUrl = ApiRequests.buildUrl(PathConfig.baseUrl, "/notification/device/", "register", tag);
                    // 再构建Body。
                    JSONObject bodyJson = new JSONObject();
                    bodyJson.put("channel", channel);
                    bodyJson.put("registrationId", registrationId);
                    // The sign is the hex form of registrationId followed by the channel as text,
                    // e.g. registrationId "abc" and channel 2 give the input "abc2"; a null
                    // channel contributes the text "null".
                    String sha = HexUtils.toHex(registrationId + String.valueOf(channel));
                    bodyJson.put("sign", sha);
                    Logger.log(tag, bodyJson);
                    // 最后，发起接口请求。
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.POST, requestUrl, bodyJson.toString(),
                            new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                                @Override
                                public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                    subscriber.onNext(0);
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, tag));

                    // Queued only after the body is complete; an exception from building it skips
                    // this line and reaches onError through the catch below.
                    NetClient.addApiRequest(apiRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        });
    }

    /**
     * Fetches the device's messages since lastRefreshTime by a PUT to the owner endpoint on a
     * token URL, sending it in the body as lastUpdateTime. Unlike getPushCount it parses the raw
     * response itself instead of using ResultListener, so the caller gets the full
     * PushMessageResult.
     */
    @Override
    public Observable<PushMessageResult> getPushMessages(final Integer channel, final String registrationId, final Long lastRefreshTime) {
        return Observable.create(new Observable.OnSubscribe<PushMessageResult>() {
            @Override
            public void call(Subscriber<? super PushMessageResult> subscriber) {

                try {
                    // 首先构建请求的URL。
                    String requestUrl = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/notification/device/", "owner", tag);
                    // 再构建Body。
                    JSONObject bodyJson = new JSONObject();
                    bodyJson.put("channel", channel);
                    bodyJson.put("registrationId", registrationId);
                    bodyJson.put("lastUpdateTime", lastRefreshTime);
                    Logger.log(tag, bodyJson);
                    // 最后，发起接口请求。
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.PUT, requestUrl, bodyJson.toString(),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        Logger.log(tag, response);
                                        PushMessageResult result = gson.fromJson(response.toString(), new TypeToken<PushMessageResult>() {
                                        }.getType());
                                        // Success means statusCode equals ApiRequests.SUCCESS; any
                                        // other code becomes an ApiException carrying the server's
                                        // code and msg. A missing statusCode throws inside the try
                                        // and also ends in onError.
                                        if (result.getStatusCode().equals(ApiRequests.SUCCESS)) {
                                            subscriber.onNext(result);
                                        } else {
                                            subscriber.onError(new ApiException(result.getStatusCode(), result.getMsg()));
                                        }
                                    } catch (Exception exp) {
                                        subscriber.onError(exp);
                                    }
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, tag));

                    NetClient.addApiRequest(apiRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        });
    }

    /**
     * Same result type as getPushMessages, but through a GET with query parameters, so no channel
     * or registrationId is sent; the user token is read from UserPrefs at subscription time.
     */
    @Override
    public Observable<PushMessageResult> getPushMessage(Long lastUpdateTime) {
        return Observable.create(new Observable.OnSubscribe<PushMessageResult>() {
            @Override
            public void call(Subscriber<? super PushMessageResult> subscriber) {

                try {
                    StringBuilder builder = new StringBuilder(PathConfig.baseUrl + "/notification/device/message?");
                    // A null lastUpdateTime is appended as the text "null".
                    builder.append("lastUpdateTime=").append(lastUpdateTime).append("&");
                    builder.append("JUSERTOKEN=").append(UserPrefs.getInstance().getAccessTicket());
                    String requestUrl = builder.toString();
                    // 日志中隐去用户令牌
                    Logger.log(tag, "url = " + requestUrl.substring(0, requestUrl.indexOf("JUSERTOKEN=")) + "JUSERTOKEN=***");
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.GET, requestUrl,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        Logger.log(tag, response);
                                        // Parsed with the same TypeToken and status rule as
                                        // getPushMessages; parse or status failures end in
                                        // onError.
                                        PushMessageResult result = gson.fromJson(response.toString(), new TypeToken<PushMessageResult>() {
                                        }.getType());
                                        if (result.getStatusCode().equals(ApiRequests.SUCCESS)) {
                                            subscriber.onNext(result);
                                        } else {
                                            subscriber.onError(new ApiException(result.getStatusCode(), result.getMsg()));
                                        }
                                    } catch (Exception exp) {
                                        subscriber.onError(exp);
                                    }
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, tag));

                    NetClient.addApiRequest(apiRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
    }


}
