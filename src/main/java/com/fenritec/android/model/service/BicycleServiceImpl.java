/*
 * Exposes the server's bicycle and bicycle-card operations as RxJava Observables, with each call
 * carried out by one POST request through Volley. Every method follows the same path: it builds
 * the URL for a service code under "/bicycle/service/", wraps its parameters with
 * ApiRequests.buildRequestBody, and queues an AuthJsonRequest on NetClient. That request's
 * ResponseListener reads the reply in handleBody and emits either one decoded value or an
 * ApiException carrying the server's code and message. All calls share one lazily created instance
 * and its Gson. Only getBicycleBinds writes its result anywhere else, into BicycleCardStore.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.BicycleApi;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardBorrowStillRecord;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.ApiRequests.ResponseListener;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.model.account.BicycleCardStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Single point of access for the BicycleApi calls, reached through getInstance; the private
 * constructor blocks any other way of creating it.
 */
public class BicycleServiceImpl extends UserTokenUrls implements BicycleApi{
    /**
     * Passed to every ApiRequests helper and ResponseListener so that their work is labelled with
     * this class's simple name.
     */
    private final String tag = BicycleServiceImpl.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BicycleServiceImpl instance = null;
    /**
     * One Gson shared by every response handler; Gson instances can be reused across calls and
     * threads.
     */
    private Gson gson = new Gson();

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static BicycleServiceImpl getInstance() {
        if (instance == null) {
            instance = new BicycleServiceImpl();
        }
        return instance;
    }

    private BicycleServiceImpl() {
        super();
    }

    /**
     * The server returns the current user's bound cards, and this call mirrors that list into
     * BicycleCardStore before emitting it.
     */
    @Override
    public Observable<List<BicycleBindVo>> getBicycleBinds() {
        // Because this uses Observable.create, nothing is sent when the method is called; a new
        // request is built and queued for each subscription.
        return  Observable.create(new Observable.OnSubscribe<List<BicycleBindVo>>() {
            @Override
            public void call(final Subscriber<? super List<BicycleBindVo>> subscriber) {
                // Any exception while building the URL or body, including JSONException, goes to
                // the subscriber's onError instead of escaping from subscribe.
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0012", tag);

                    // The request carries no parameters of its own, so only the wrapper that
                    // buildRequestBody adds goes out.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);

                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<List<BicycleBindVo>>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super List<BicycleBindVo>> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                List<BicycleBindVo> result=new ArrayList<>();
                                // Gson decodes the "result" array into a typed list, using the
                                // TypeToken to keep the element type. If "result" is absent,
                                // optJSONArray returns null and the toString call throws.
                                result=gson.fromJson(json.optJSONArray("result").toString(), new TypeToken<List<BicycleBindVo>>(){}.getType());
                                // The store is updated before onNext, so a subscriber that reads
                                // BicycleCardStore inside onNext already sees the new bindings.
                                BicycleCardStore.getInstance().replaceBindings(result);
                                subscriber.onNext(result);

                            }else{
                                // Any code other than success reaches the subscriber as an
                                // ApiException, so callers can branch on the server's code and
                                // message.
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    // This call uses a 1000 ms initial timeout with Volley's default retry count
                    // and backoff multiplier. The calls that set no policy keep the request's own
                    // default.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // The listener runs only after Volley delivers the response, so onNext or
                    // onError always comes later than subscribe returns.
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    //附近单车查询
    @Override
    public Observable<NearbyBicycles> findBicycles(double longitude, double latitude, Integer pageSize) {
        // Sends the position and an optional page size. It emits the reply code together with the
        // bicycles, sorted nearest first.
        return Observable.create(new Observable.OnSubscribe<NearbyBicycles>() {
            @Override
            public void call(final Subscriber<? super NearbyBicycles> subscriber) {
                try {
                    // Unlike the card-specific calls, this one and bindCard build their
                    // URL with buildUrl, not buildTokenUrl.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0001", tag);

                    // Longitude and latitude go in as JSON numbers exactly as passed; nothing here
                    // checks their ranges.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("latitude", latitude);
                    // A null pageSize leaves the key out of the body entirely, rather than sending
                    // a JSON null.
                    if (pageSize != null) {
                        jsonObject.put("pageSize", pageSize);
                    }
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(),
                            new ResponseListener<NearbyBicycles>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super NearbyBicycles> subscriber) {
                            // both codes are treated as a successful answer
                            if(code.equals(ApiRequests.SUCCESS) || code.equals("000001")){

                                // The reply's "result" is read as a string and decoded into
                                // BicycleVo objects.
                                List<BicycleVo> bicycleBindVos =new ArrayList<>();
                                // optString gives "" when "result" is missing, and Gson turns
                                // empty input into null. In that case the list below is null and
                                // is emitted as it is.
                                bicycleBindVos = gson.fromJson(json.optString("result"), new TypeToken<List<BicycleVo>>(){}.getType());
                                // Null or empty lists skip sorting and are passed on unchanged.
                                if (bicycleBindVos != null && bicycleBindVos.size() > 0) {
                                    Collections.sort(bicycleBindVos, new Comparator<BicycleVo>() {
                                        @Override
                                        public int compare(BicycleVo lhs, BicycleVo rhs) {
                                            // Sorts by distance in ascending order once both
                                            // values are turned into Integer. For example,
                                            // distances 300, 120 and 450 come out as 120, 300,
                                            // 450.
                                            return Integer.valueOf(lhs.getDistance()).compareTo(Integer.valueOf(rhs.getDistance()));
                                        }
                                    });
                                }
                                // The code is kept in the result, so subscribers can tell which of
                                // the two accepted codes came back.
                                subscriber.onNext(new NearbyBicycles(code, bicycleBindVos));
                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    // The nearby search gets a 5000 ms initial timeout, which is longer than the
                    // 1000 ms used for the bindings list.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Sends only the card number. On success it emits the reply code and ignores the body.
     */
    @Override
    public Observable<String> unbindCard(String cardNum) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Card-specific calls use buildTokenUrl. Only findBicycles and bindCard use
                    // buildUrl.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0013", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<String>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super String> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                subscriber.onNext(code);
                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }


    /**
     * Fetches one page of the card's borrow and return records. The total page count is returned
     * so callers know when to stop asking for further pages.
     */
    @Override
    public Observable<BorrowRecordPage> queryBicycleRecord(String cardNum, int requestPage) {
        return Observable.create(new Observable.OnSubscribe<BorrowRecordPage>() {
            @Override
            public void call(final Subscriber<? super BorrowRecordPage> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0018", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    // requestPage goes to the server unchanged; this code sets no rule on whether
                    // pages start at 0 or 1.
                    jsonObject.put("requestPage", requestPage);

                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<BorrowRecordPage>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super BorrowRecordPage> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                // optInt yields 0 when "totalPage" is missing. If the "result"
                                // object itself is missing, optJSONObject returns null and this
                                // line throws.
                                int total = json.optJSONObject("result").optInt("totalPage");
                                // For example, a result of {"totalPage":3,"resultList":[r1,r2]}
                                // produces a BorrowRecordPage with totalPage 3 and records r1 and
                                // r2.
                                List<BicycleBindCardBorrowStillRecord> records = gson.fromJson(json.optJSONObject("result").optJSONArray("resultList").toString(), new TypeToken<List<BicycleBindCardBorrowStillRecord>>(){}.getType());
                                BorrowRecordPage result = new BorrowRecordPage(total, records);
                                subscriber.onNext(result);
                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Binds a card to the holder identified by idCard. The URL comes from buildUrl rather than
     * buildTokenUrl.
     */
    @Override
    public Observable<Integer> bindCard(String cardNum, String idCard) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0014", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    jsonObject.put("idCard", idCard);
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<Integer>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super Integer> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                // On success it always emits the constant 0. The reply body is
                                // never read, so 0 only signals that the bind was accepted.
                                subscriber.onNext(0);

                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Freezes the given card and, on success, emits the reply code.
     */
    @Override
    public Observable<String> freezeCard(String cardNum) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Uses service code CW0015. Its request and handler have the same shape as
                    // unbindCard and unfreezeCard; only the code differs.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0015", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<String>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super String> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                subscriber.onNext(code);

                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Reverses freezeCard for the same card through service code CW0016.
     */
    @Override
    public Observable<String> unfreezeCard(String cardNum) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0016", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<String>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super String> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                // Emits the status code "000000" on success. The
                                // response body is not read.
                                subscriber.onNext(code);

                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    //查询单车卡的绑定人信息
    @Override
    public Observable<BicycleBindCardPersonalInfo> getBindCardInfo(String cardNum) {
        // Fetches the details of the person bound to the card and decodes the "result" object into
        // one BicycleBindCardPersonalInfo.
        return Observable.create(new Observable.OnSubscribe<BicycleBindCardPersonalInfo>() {
            @Override
            public void call(final Subscriber<? super BicycleBindCardPersonalInfo> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/bicycle/service/", "CW0017", tag);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNum", cardNum);
                    JSONObject bodyJson = ApiRequests.buildRequestBody(jsonObject, tag);
                    AuthJsonRequest jsonRequest = new AuthJsonRequest(Request.Method.POST ,url, bodyJson.toString(), new ResponseListener<BicycleBindCardPersonalInfo>(subscriber, tag) {
                        @Override
                        public void handleBody(String code, String message, JSONObject json, Subscriber<? super BicycleBindCardPersonalInfo> subscriber) {
                            if(code.equals(ApiRequests.SUCCESS)){
                                // The single "result" object is decoded with Gson. If it is
                                // absent, optJSONObject returns null and the toString call throws.
                                BicycleBindCardPersonalInfo info=gson.fromJson(json.optJSONObject("result").toString(), new TypeToken<BicycleBindCardPersonalInfo>(){}.getType());
                                subscriber.onNext(info);
                            }else{
                                subscriber.onError(new ApiException(code,message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jsonRequest);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Holds the nearby search result together with the reply code that was accepted. As a
     * non-static inner class, code outside this class can create it only through an existing
     * BicycleServiceImpl instance.
     */
    public class NearbyBicycles {
        /**
         * Holds whichever of the two codes handleBody accepted, so it is never an error code.
         */
        public String code;
        /**
         * Sorted by ascending distance when non-empty. It may be null if the reply had no
         * decodable "result".
         */
        public List<BicycleVo> bicycles;

        public NearbyBicycles(String code, List<BicycleVo> bicycles) {
            this.code = code;
            this.bicycles = bicycles;
        }

        public String getCode() {
            return code;
        }

        public List<BicycleVo> getBicycles() {
            return bicycles;
        }
    }
    /**
     * One page of borrow records plus the server's total page count. Like NearbyBicycles, it is an
     * inner class tied to an enclosing service instance.
     */
    public class BorrowRecordPage {
        /**
         * Set from "totalPage" as read by optInt, so it is 0 when the server leaves that field
         * out.
         */
        private int totalPage;
        private List<BicycleBindCardBorrowStillRecord> records;

        /**
         * Stores the given list reference as it is. Gson decoded it in queryBicycleRecord, and it
         * may be null when "resultList" holds JSON null.
         */
        public BorrowRecordPage(int totalPage, List<BicycleBindCardBorrowStillRecord> records) {
            this.totalPage = totalPage;
            this.records = records;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<BicycleBindCardBorrowStillRecord> getRecords() {
            return records;
        }
    }

}
