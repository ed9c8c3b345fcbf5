/*
 * Sends the CW0004 welfare query to the server and turns the reply into a WelfarePage of records
 * sorted by distance. When the Observable is subscribed, queryDetail builds a JSON body from its
 * arguments, wraps it with ApiRequests.buildRequestBody and queues a POST through NetClient. The
 * response listener then parses, sorts and emits one page. When onlyStory is true and the page has
 * records, they are also written to the TB_WelfareRecord table, which WelfareLocalStore reads back
 * by the same checked catalog.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.model.api.ExtraQueryApi;
import com.fenritec.android.model.entity.dataBase.TB_WelfareRecord;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：公益
 * 需求：获取公益列表、搜索公益
 */

public class WelfareRepository extends UserTokenUrls implements ExtraQueryApi {
    private static WelfareRepository instance = null;
    private static String TAG = WelfareRepository.class.getSimpleName();
    public static final String EMPTY = null;
    /**
     * Shared parser for every response handled by this instance.
     */
    private Gson gson = new Gson();

    private WelfareRepository() {
    }

    public static WelfareRepository getInstance() {
        if (instance == null) {
            instance = new WelfareRepository();
        }
        return instance;
    }


    /**
     * 接口CW0004：公益查询
     * 持久化：onlyStory 为 true 时保存到本地
     *
     * @param context     服务地址
     * @param longitude   经度
     * @param latitude    纬度
     * @param onlyStory   是否只看故事
     * @param currentPage 当前页
     * @param keyword     关键字
     * @param catalog     类别
     * @param range       范围
     */
    @Override
    public Observable<WelfarePage> queryDetail(final String context, final Double longitude, final Double latitude, final Boolean onlyStory, final Integer currentPage
            , final String keyword, final String catalog, final String range) {
        return Observable.create(new Observable.OnSubscribe<WelfarePage>() {
            @Override
            public void call(Subscriber<? super WelfarePage> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(context, "/welfare/service/", "CW0004", TAG);
                    JSONObject body = new JSONObject();
                    body.put("longitude", longitude);
                    body.put("latitude", latitude);
                    body.put("onlyStory", onlyStory);
                    // The current page number is sent under the key size.
                    body.put("size", currentPage);
                    body.put("keyword", keyword);
                    body.put("classify", catalog);
                    body.put("radialRange", range);
                    // buildRequestBody wraps the query fields, and its string form becomes the
                    // POST payload below.
                    JSONObject requestBody = ApiRequests.buildRequestBody(body, TAG);

                    AuthJsonRequest wr = new AuthJsonRequest(Request.Method.POST, url, requestBody.toString(),
                            new ApiRequests.ResponseListener<WelfarePage>(subscriber, TAG) {
                                @Override
                                public void handleBody(String serRespCode, String serRespMsg, JSONObject respBody, Subscriber<? super WelfarePage> subscriber) {

                                    // Both ApiRequests.SUCCESS and 000001 are treated as a usable
                                    // reply. Any other code is passed to onError as an
                                    // ApiException carrying the server's code and message.
                                    if (!serRespCode.equals(ApiRequests.SUCCESS) && !serRespCode.equals("000001")) {
                                        subscriber.onError(new ApiException(serRespCode, serRespMsg));
                                    } else {
                                        JSONObject result = respBody.optJSONObject("result");
                                        int totalPage = result.optInt("totalPage");
                                        String resultList = result.optString("resultList");
                                        // resultList is read as a string and parsed into a list.
                                        // If the field is absent, optString yields an empty
                                        // string, Gson returns null for it, and a page with a null
                                        // list is emitted.
                                        List<WelfareRecordVo> welfareRecordVos = gson.fromJson(resultList, new TypeToken<List<WelfareRecordVo>>() {
                                        }.getType());
                                        if (welfareRecordVos != null && welfareRecordVos.size() > 0) {
                                            // Sorts nearest first, e.g. distances 800, 120, 300
                                            // become 120, 300, 800.
                                            Collections.sort(welfareRecordVos, new Comparator<WelfareRecordVo>() {
                                                @Override
                                                public int compare(WelfareRecordVo o1, WelfareRecordVo o2) {
                                                    return Integer.valueOf(o1.getDistance()).compareTo(Integer.valueOf(o2.getDistance()));
                                                }
                                            });
                                            // Only story queries that returned records reach
                                            // savaToTB, keyed by the checked catalog that
                                            // WelfareLocalStore later queries.
                                            if (onlyStory) {
                                                TB_WelfareRecord.savaToTB(TB_WelfareRecord.checkCatalog(catalog), welfareRecordVos);
                                            }
                                        }
                                        subscriber.onNext(new WelfarePage(totalPage, welfareRecordVos));
                                    }
                                }
                            }, ApiRequests.newErrorHandler(subscriber, TAG));
                    // The first attempt times out after 5000 ms and one retry is allowed. Volley
                    // grows the timeout by the timeout times the 1.0 multiplier, so the retry
                    // waits 10000 ms.
                    wr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
                    // The request runs asynchronously, so the page reaches the subscriber from the
                    // response listener after call has returned.
                    NetClient.addApiRequest(wr);
                } catch (Exception e) {
                    // Failures while building the body or the request are reported here, before
                    // anything is queued.
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Pairs the server's total page count with the records of the page just fetched.
     */
    public class WelfarePage {

        public WelfarePage(int totalPage, List<WelfareRecordVo> resultList) {
            this.totalPage = totalPage;
            this.resultList = resultList;
        }

        private int totalPage;

        private List<WelfareRecordVo> resultList;

        public List<WelfareRecordVo> getResultList() {
            return resultList;
        }
    }


}
