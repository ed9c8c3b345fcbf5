/*
 * Singleton client for the application service endpoints: fetching an application record, saving
 * an application's content and contact, and searching apps within a record. Each method returns a
 * cold RxJava Observable. Subscribing builds the service URL and JSON body, then queues an
 * AuthJsonRequest on NetClient. The response listener turns a success code into a Gson-parsed
 * result and any other code into an ApiException. Transport errors reach the same subscriber
 * through ApiRequests.newErrorHandler. The one Gson instance is shared by every response handler.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.api.ApplicationApi;
import com.fenritec.android.model.entity.vo.app.ApplicationRecordVo;
import com.fenritec.android.model.entity.vo.app.SearchAppResult;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.util.log.Logger;

import org.json.JSONObject;

public class ApplicationRecordService implements ApplicationApi {

    /**
     * Created by the first getInstance call and reused afterwards, so the Gson inside it is
     * created only once.
     */
    private static ApplicationRecordService instance = null;

    /**
     * Passed to every ApiRequests helper and to Logger, so all log lines and requests from this
     * service carry the class's simple name.
     */
    private String tag = ApplicationRecordService.class.getSimpleName();

    private Gson gson;

    private ApplicationRecordService() {
        gson = new Gson();
    }

    public static ApplicationRecordService getInstance() {
        if (instance == null) {
            instance = new ApplicationRecordService();
        }
        return instance;
    }


    @Override
    public Observable<ApplicationRecordVo> getApplicationRecord(final String recordId) {
        // Nothing is sent until subscription, and each new subscriber triggers its own network
        // request.
        return Observable.create(new Observable.OnSubscribe<ApplicationRecordVo>() {
            @Override
            public void call(final Subscriber<? super ApplicationRecordVo> subscriber) {
                try {
                    // Service code "CW0003" selects the record lookup under the shared
                    // "/application/service/" path; the other methods differ only in this code.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/application/service/", "CW0003", tag);

                    JSONObject param = new JSONObject();
                    param.put("recordId", recordId);
                    JSONObject requestParam = ApiRequests.buildRequestBody(param, tag);

                    // Both the success listener and the error handler get the same subscriber, so
                    // a request ends either in handleBody or in the error handler.
                    NetClient.addApiRequest(new AuthJsonRequest(1,
                            url, requestParam.toString(), new ApiRequests.ResponseListener<ApplicationRecordVo>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject jsonObject, Subscriber<? super ApplicationRecordVo> subscriber) {
                            // A code other than SUCCESS is not parsed at all; the server's code
                            // and message are wrapped in an ApiException instead.
                            if (code.equals(ApiRequests.SUCCESS)) {
                                ApplicationRecordVo result;
                                String resultStr = jsonObject.optJSONObject("result").toString();
                                result = gson.fromJson(resultStr, new TypeToken<ApplicationRecordVo>() {
                                }.getType());

                                // The cache is refreshed before onNext runs, so anything reacting
                                // to the emitted record already sees the updated AppMetaCache.
                                AppMetaCache.getInstance().refreshFromRecord(result);

                                subscriber.onNext(result);

                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag)));
                } catch (Exception e) {
                    // Failures before the request is queued, such as JSONObject.put or URL
                    // building throwing, are logged and sent to onError; no request is made in
                    // that case.
                    Logger.log(tag, "Exception e = " + e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> saveApplication(final String content, final String contact) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/application/service/", "CW0004", tag);

                    JSONObject param = new JSONObject();
                    param.put("content", content);
                    param.put("contact", contact);
                    JSONObject requestParam = ApiRequests.buildRequestBody(param, tag);

                    NetClient.addApiRequest(new AuthJsonRequest(1,
                            url, requestParam.toString(), new ApiRequests.ResponseListener<Void>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject jsonObject, Subscriber<? super Void> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                // Success carries no payload, so null stands for the Void value
                                // and only signals that the save was accepted.
                                subscriber.onNext(null);
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag)));
                } catch (Exception e) {
                    // Unlike getApplicationRecord, this catch sends setup failures to onError
                    // without logging them.
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<SearchAppResult> searchApps(final String recordId, final String keyword, final Integer requestPage, final Integer pageSize, final Boolean asc) {
        Observable<SearchAppResult> obs = null;
        // Observable.create is static, so calling it through the null reference obs resolves at
        // compile time and never dereferences it; this behaves exactly like Observable.create.
        return obs.create(new Observable.OnSubscribe<SearchAppResult>() {
            @Override
            public void call(final Subscriber<? super SearchAppResult> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/application/service/", "CW0006", tag);

                    JSONObject param = new JSONObject();
                    param.put("recordId", recordId);
                    param.put("keyword", keyword);
                    // JSONObject.put with a null value removes the key, so a null requestPage,
                    // pageSize or asc is left out of the body rather than sent as JSON null.
                    param.put("requestPage", requestPage);
                    param.put("pageSize", pageSize);
                    param.put("asc", asc);
                    JSONObject requestParam = ApiRequests.buildRequestBody(param, tag);

                    NetClient.addApiRequest(new AuthJsonRequest(1,
                            url, requestParam.toString(), new ApiRequests.ResponseListener<SearchAppResult>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject jsonObject, Subscriber<? super SearchAppResult> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                // The whole "result" object is handed to Gson as a string, so its
                                // shape must match SearchAppResult, paging fields included.
                                String resultStr = jsonObject.optJSONObject("result").toString();
                                SearchAppResult result = gson.fromJson(resultStr, new TypeToken<SearchAppResult>() {
                                }.getType());
                                subscriber.onNext(result);
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
