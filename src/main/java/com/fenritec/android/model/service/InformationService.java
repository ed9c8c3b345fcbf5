/*
 * Fetches information items in two ways, both as lazy RxJava 1 Observables sharing one Gson.
 * queryPage builds a query-string URL, sends it with WhoamiJsonRequest and reads outFreshCount,
 * outIsPour and outData straight from the JSON reply, without any response code. queryItems posts
 * through the ApiRequests body and code check, as the other services do. Only queryPage writes to
 * the local table, through TB_InformationData, and only when no filter is given.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.ListQueryApi;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.model.entity.dataBase.TB_InformationData;
import com.fenritec.android.model.entity.vo.smart.InformationVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.model.net.WhoamiJsonRequest;
import com.fenritec.android.util.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 信息列表
 */
public class InformationService extends UserTokenUrls implements ListQueryApi {
    /**
     * Lazily created single instance returned by getInstance. The private constructor prevents
     * other instances.
     */
    private static InformationService instance = null;
    private final String tag = InformationService.class.getSimpleName();
    private Gson gson = new Gson();

    public static InformationService getInstance() {
        if (instance == null) {
            instance = new InformationService();
        }
        return instance;
    }

    private InformationService() {
    }

    /**
     * Page result built by queryPage. freshCount and pour are stored from the reply, but only data
     * has a getter. As an inner class, each instance keeps a reference to the service.
     */
    public class InformationResult {
        private int freshCount;
        private List<InformationData> data;
        private boolean pour;

        public InformationResult(int freshCount, boolean pour, List<InformationData> data) {
            this.freshCount = freshCount;
            this.pour = pour;
            this.data = data;
        }

        public List<InformationData> getData() {
            return data;
        }
    }

    /**
     * 翻页请求信息列表
     * degree、pour、classId均为空时，结果存入数据库
     */
    @Override
    public Observable<InformationResult> queryPage(final Integer offset, final Integer degree, final Integer pour, final Integer classId) {
        return Observable.create(new Observable.OnSubscribe<InformationResult>() {
            @Override
            public void call(final Subscriber<? super InformationResult> subscriber) {
                try {
                    // A relative path with no base URL added here, unlike queryItems, which
                    // prefixes PathConfig.baseUrl.
                    StringBuilder sb = new StringBuilder("/ecms/e/extend/newnews/index.php");
                    // Null Integers are appended as the text null. For example, offset 20 with
                    // pour and classId null gives ?inOffset=20&inPour=null&classId=null.
                    sb.append("?inOffset=").append(offset)
                            .append("&inPour=").append(pour)
                            .append("&classId=").append(classId);
                    // inDegree is the only parameter that is left out when null.
                    if (degree != null) {
                        sb.append("&inDegree=").append(degree);
                    }
                    String url = sb.toString();

                    Logger.log(tag, url);
                    NetClient.addApiRequest(new WhoamiJsonRequest(0, url, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject body) {
                            Logger.log(tag, body);

                            // optInt gives 0 when outFreshCount is missing, and optBoolean gives
                            // false when outIsPour is missing.
                            int freshCount = body.optInt("outFreshCount");
                            Boolean isPour = body.optBoolean("outIsPour");
                            JSONArray dataArray = body.optJSONArray("outData");
                            // A missing or non-array outData is the only failure this reply
                            // handler reports, using code 100 and a fixed message.
                            if (dataArray == null) {
                                subscriber.onError(new ApiException("100", "网络出错了"));
                                return;
                            }

                            List<InformationData> informationDatalist = gson.fromJson(dataArray.toString(), new TypeToken<List<InformationData>>() {
                            }.getType());

                            // The page is stored only when degree, pour and classId are all null.
                            // Offset is not checked, so every unfiltered page is passed to
                            // savaToTB.
                            if ((degree == null) && (pour == null) && (classId == null)) {
                                TB_InformationData.savaToTB(informationDatalist);
                            }

                            // isPour is unboxed into the constructor's boolean parameter.
                            subscriber.onNext(new InformationResult(freshCount, isPour, informationDatalist));
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The backend's information items, each classified by its status (banner 202, headline 201).
     */
    public Observable<List<InformationVo>> queryItems() {
        return Observable.create(new Observable.OnSubscribe<List<InformationVo>>() {
            @Override
            public void call(final Subscriber<? super List<InformationVo>> subscriber) {
                try {
                    // Unlike queryPage, this request goes through buildUrl and buildRequestBody
                    // with an empty parameter object.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/information/service/", "CW0001", tag);
                    JSONObject requestParam = ApiRequests.buildRequestBody(new JSONObject(), tag);

                    NetClient.addApiRequest(new AuthJsonRequest(1,
                            url, requestParam.toString(), new ApiRequests.ResponseListener<List<InformationVo>>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject jsonObject, Subscriber<? super List<InformationVo>> subscriber) {
                            // Only an exact ApiRequests.SUCCESS code is a success. The "result"
                            // array is parsed into InformationVo items in the order the server
                            // sent them.
                            if (code.equals(ApiRequests.SUCCESS)) {
                                List<InformationVo> items = gson.fromJson(jsonObject.optJSONArray("result").toString(), new TypeToken<List<InformationVo>>() {
                                }.getType());
                                subscriber.onNext(items);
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
