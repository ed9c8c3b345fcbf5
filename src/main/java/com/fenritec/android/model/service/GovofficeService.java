/*
 * Wraps each online service hall backend call in a lazy RxJava 1 Observable. Nothing is sent until
 * subscription, and each subscription builds a JSON body with ApiRequests.buildRequestBody, queues
 * an AuthJsonRequest on NetClient, and later receives the reply in a handleBody override. Each
 * handleBody compares the response code with ApiRequests.SUCCESS. On a match it turns the "result"
 * part of the body into value objects with the shared Gson and emits them with onNext; otherwise
 * it emits an ApiException carrying the code and a message. submitAffairForm, getAffairStatus and
 * getAffairReceipt build their URL with buildAccountUrl, and the other six calls use buildUrl.
 */
package com.fenritec.android.model.service;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.model.entity.vo.govoffice.OnLineBidVo;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 网上办事大厅相关后台对接service
 */
public class GovofficeService extends UserTokenUrls implements GovOfficeApi {
    /**
     * Single shared instance, created on the first getInstance call. The constructor is private,
     * so getInstance is the only way to obtain the service.
     */
    private static GovofficeService instance = null;
    /**
     * Class-name tag handed to every ApiRequests helper and response listener in this class.
     */
    private static String TAG = GovofficeService.class.getSimpleName();
    /**
     * One Gson shared by all response handlers. Each call passes a TypeToken so that generic lists
     * keep their element type when parsed.
     */
    private Gson gson = new Gson();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GovofficeService getInstance() {
        if (instance == null) {
            instance = new GovofficeService();
        }
        return instance;
    }

    private GovofficeService() {
    }

    /**
     * 办事大厅事项目录分类表
     *
     * @return List<DepartmentCatalogVo>
     */
    @Override
    public Observable<List<DepartmentCatalogVo>> getDepartmentCatalogs() {
        // The body runs once per subscription, so subscribing again sends a new request. Results
        // arrive later through the listener, not during the subscribing call.
        return Observable.create(new Observable.OnSubscribe<List<DepartmentCatalogVo>>() {
            @Override
            public void call(final Subscriber<? super List<DepartmentCatalogVo>> subscriber) {
                try {
                    // The service code after the path picks the backend operation. Each method in
                    // this class passes a different code.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2101", TAG);
                    // No parameters are needed, but the empty object still goes through
                    // buildRequestBody, as every request here does.
                    JSONObject requestBody = ApiRequests.buildRequestBody(new JSONObject(), TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<List<DepartmentCatalogVo>>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super List<DepartmentCatalogVo>> subscriber) {
                            // Here code is the response code of the reply. Only an exact match
                            // with ApiRequests.SUCCESS counts as success. Any other code becomes
                            // an ApiException with the server's code and message.
                            if (code.equals(ApiRequests.SUCCESS)) {
                                // The empty list is replaced by the Gson result on the next
                                // statement.
                                List<DepartmentCatalogVo> list = new ArrayList<DepartmentCatalogVo>();
                                // The "result" value must be a JSON array. It is turned back into
                                // text so that Gson can map it to a typed list.
                                list = gson.fromJson(body.optJSONArray("result").toString(), new TypeToken<List<DepartmentCatalogVo>>() {
                                }.getType());
                                subscriber.onNext(list);
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    // Failures while building the URL, the parameters or the request are passed on
                    // as onError instead of being thrown to the subscriber.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 根据流水号获取办事进度详情
     *
     * @param code 办事流水号
     */
    @Override
    public Observable<ProcessRateVo> getProcessRate(final String code) {
        return Observable.create(new Observable.OnSubscribe<ProcessRateVo>() {
            @Override
            public void call(final Subscriber<? super ProcessRateVo> subscriber) {
                try {
                    // Progress lookup by a single serial code, sent to its own service code on the
                    // same path as the other queries.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2104", TAG);

                    JSONObject param = new JSONObject();
                    // This code is the method argument, captured here. Inside handleBody the
                    // parameter of the same name is the response code and hides it.
                    param.put("code", code);
                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);
                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<ProcessRateVo>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super ProcessRateVo> subscriber) {
                            // The code tested and placed into both ApiExceptions below is the
                            // response code, not the serial number that was looked up.
                            if (code.equals(ApiRequests.SUCCESS)) {
                                ProcessRateVo processRateVo = new ProcessRateVo();

                                // optString returns an empty string when "result" is absent, which
                                // the check below treats the same as an empty value.
                                String result = body.optString("result");
                                // A success reply with no result is still reported as an error,
                                // using a fixed message instead of the server's. Subscribers
                                // therefore never receive an empty ProcessRateVo.
                                if (TextUtils.isEmpty(result)) {
                                    subscriber.onError(new ApiException(code, "找不到该流水号的相关数据！"));
                                } else {
                                    // The result is parsed from its string form. Because it was
                                    // read with optString, an object value reaches Gson as its
                                    // JSON text.
                                    processRateVo = gson.fromJson(result, new TypeToken<ProcessRateVo>() {
                                    }.getType());
                                    subscriber.onNext(processRateVo);
                                }

                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取办事指南
     */
    @Override
    public Observable<GovofficeAffairVo> getAffairDetail(final String code, final Boolean isHtml) {
        return Observable.create(new Observable.OnSubscribe<GovofficeAffairVo>() {

            @Override
            public void call(final Subscriber<? super GovofficeAffairVo> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2103", TAG);

                    JSONObject param = new JSONObject();
                    // The method's code and the isHtml flag are sent as given. If isHtml is null,
                    // JSONObject.put removes the key, so the flag is simply left out.
                    param.put("code", code);
                    param.put("isHtml", isHtml);

                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);
                    NetClient.addApiRequest(new AuthJsonRequest(1, url, requestBody.toString(),
                            new ApiRequests.ResponseListener<GovofficeAffairVo>(subscriber, TAG) {
                                @Override
                                public void handleBody(String code, String message, JSONObject body, Subscriber<? super GovofficeAffairVo> subscriber) {
                                    if (code.equals(ApiRequests.SUCCESS)) {
                                        GovofficeAffairVo affairVo = new GovofficeAffairVo();

                                        // Unlike getProcessRate, this expects "result" to be a
                                        // JSON object and makes no check for an empty result
                                        // before parsing.
                                        affairVo = gson.fromJson(body.optJSONObject("result").toString(), new TypeToken<GovofficeAffairVo>() {
                                        }.getType());
                                        subscriber.onNext(affairVo);
                                    } else {
                                        subscriber.onError(new ApiException(code, message));
                                    }
                                }
                            }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 事项列表
     */
    @Override
    public Observable<List<GovofficeListItemVo>> getAffairList(final String catalogType, final String code) {
        return Observable.create(new Observable.OnSubscribe<List<GovofficeListItemVo>>() {
            @Override
            public void call(final Subscriber<? super List<GovofficeListItemVo>> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2102", TAG);

                    JSONObject param = new JSONObject();
                    // Both filters are sent as given. A null value leaves its key out of the body,
                    // because JSONObject.put removes names whose value is null.
                    param.put("catalogType", catalogType);
                    param.put("code", code);
                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<List<GovofficeListItemVo>>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super List<GovofficeListItemVo>> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                List<GovofficeListItemVo> list = new ArrayList<GovofficeListItemVo>();
                                // The TypeToken names ArrayList, while the value is emitted as a
                                // List. The parsed elements are the same either way.
                                list = gson.fromJson(body.optJSONArray("result").toString(), new TypeToken<ArrayList<GovofficeListItemVo>>() {
                                }.getType());
                                subscriber.onNext(list);
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 注册网上办事大厅账号，成功时返回openId
     */
    @Override
    public Observable<String> submitAffairForm(final String account, final String password, final String name, final String cardType, final String cardNo,
                                        final String address, final String phone) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Account operations use buildAccountUrl, not the buildUrl used by the catalog
                    // and guide queries.
                    String url = ApiRequests.buildAccountUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2004", TAG);

                    // All seven form fields are placed in the body under their own names, with no
                    // checks here. Null fields are dropped from the body by JSONObject.put.
                    JSONObject param = new JSONObject();
                    param.put("account", account);
                    param.put("password", password);
                    param.put("name", name);
                    param.put("cardType", cardType);
                    param.put("cardNo", cardNo);
                    param.put("address", address);
                    param.put("phone", phone);
                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<String>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super String> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {

                                // On success only the openId string is taken from the result
                                // object and emitted. optString yields an empty string if result
                                // has no openId.
                                subscriber.onNext(body.optJSONObject("result").optString("openId"));

                            } else if (code.equals("999000")) {

                                // For this code and the next one, the server's message is kept but
                                // a fixed prefix is added. Any other failure code passes the
                                // message through unchanged.
                                subscriber.onError(new ApiException(code, "注册失败，" + message));

                            } else if (code.equals("999999")) {

                                subscriber.onError(new ApiException(code, "账号绑定失败 " + message));

                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 个人办事、企业办事目录集
     */
    @Override
    public Observable<CompanyAndPersonalCatalogSet> getCatalogSet() {
        return Observable.create(new Observable.OnSubscribe<CompanyAndPersonalCatalogSet>() {
            @Override
            public void call(final Subscriber<? super CompanyAndPersonalCatalogSet> subscriber) {
                try {
                    // Fetches six catalog groups in a single request with no parameters.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2105", TAG);

                    JSONObject requestBody = ApiRequests.buildRequestBody(new JSONObject(), TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<CompanyAndPersonalCatalogSet>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super CompanyAndPersonalCatalogSet> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {

                                // The result holds six objects, case1 to case6, each with a "data"
                                // array of the same element type. case1 fills personalList, case2
                                // companyList, case3 credibleList, case4 chechongkaiList, case5
                                // chechongkaiMore3List and case6 childAffairsList.
                                List<CompanyAndPersonalCatalogVo> personalList = gson.fromJson(body.optJSONObject("result").optJSONObject("case1").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());
                                List<CompanyAndPersonalCatalogVo> companyList = gson.fromJson(body.optJSONObject("result").optJSONObject("case2").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());
                                List<CompanyAndPersonalCatalogVo> credibleList = gson.fromJson(body.optJSONObject("result").optJSONObject("case3").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());
                                List<CompanyAndPersonalCatalogVo> chechongkaiList = gson.fromJson(body.optJSONObject("result").optJSONObject("case4").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());
                                List<CompanyAndPersonalCatalogVo> chechongkaiMore3List = gson.fromJson(body.optJSONObject("result").optJSONObject("case5").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());
                                List<CompanyAndPersonalCatalogVo> childAffairsList = gson.fromJson(body.optJSONObject("result").optJSONObject("case6").optJSONArray("data").toString(),
                                        new TypeToken<List<CompanyAndPersonalCatalogVo>>() {
                                        }.getType());

                                // The arguments follow case1 to case6 in order. All six lists
                                // share one type, so swapping two arguments or constructor
                                // parameters would not cause a compile error and would mix up the
                                // groups.
                                CompanyAndPersonalCatalogSet catalogSet = new CompanyAndPersonalCatalogSet(personalList, companyList, credibleList, chechongkaiList, chechongkaiMore3List, childAffairsList);

                                subscriber.onNext(catalogSet);

                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Pairs the response code with the parsed bid so that callers can tell apart the codes that
     * getAffairStatus emits as values. onLineBid is set only when status equals
     * ApiRequests.SUCCESS and is null for the other two codes. Both fields are set once in the
     * constructor and have no setters.
     */
    public static class OnLineBidResult {
        private String status;
        private OnLineBidVo onLineBid;

        public OnLineBidResult(String status, OnLineBidVo onLineBid) {
            this.status = status;
            this.onLineBid = onLineBid;
        }

        public String getStatus() {
            return status;
        }

        public OnLineBidVo getOnLineBid() {
            return onLineBid;
        }
    }

    /**
     * 根据openId和编码获取在线申办信息
     */
    @Override
    public Observable<OnLineBidResult> getAffairStatus(final String openId, final String code) {
        return Observable.create(new Observable.OnSubscribe<OnLineBidResult>() {
            @Override
            public void call(final Subscriber<? super OnLineBidResult> subscriber) {
                try {
                    // Bid status is an account operation, so it uses buildAccountUrl and sends the
                    // openId from login or registration together with the item code.
                    String url = ApiRequests.buildAccountUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2002", TAG);
                    JSONObject param = new JSONObject();
                    param.put("openId", openId);
                    param.put("code", code);
                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<OnLineBidResult>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super OnLineBidResult> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                OnLineBidVo onLineBid = new OnLineBidVo();
                                // The result is read with optString, so an object value is handed
                                // to Gson as text. The placeholder OnLineBidVo created above is
                                // discarded.
                                onLineBid = gson.fromJson(body.optString("result"), new TypeToken<OnLineBidVo>() {
                                }.getType());
                                subscriber.onNext(new OnLineBidResult(code, onLineBid));
                            } else if (code.equals("999000")) {
                                // This code and the next one are emitted as normal results with a
                                // null bid instead of errors. Subscribers must check getStatus
                                // before reading getOnLineBid.
                                subscriber.onNext(new OnLineBidResult(code, null));
                            } else if (code.equals("000999")) {
                                subscriber.onNext(new OnLineBidResult(code, null));
                            } else {
                                // Only codes other than success and the two handled above end the
                                // stream with an error.
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 政府机关单位列表
     */
    @Override
    public Observable<List<GovernmentAgenciesVo>> getGovernmentAgencies() {
        return Observable.create(new Observable.OnSubscribe<List<GovernmentAgenciesVo>>() {
            @Override
            public void call(final Subscriber<? super List<GovernmentAgenciesVo>> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2106", TAG);
                    JSONObject requestBody = ApiRequests.buildRequestBody(new JSONObject(), TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<List<GovernmentAgenciesVo>>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super List<GovernmentAgenciesVo>> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                List<GovernmentAgenciesVo> list = new ArrayList<GovernmentAgenciesVo>();
                                // The agency array sits under result.agencys, one level deeper
                                // than the arrays read by getDepartmentCatalogs and getAffairList.
                                list = gson.fromJson(body.optJSONObject("result").optJSONArray("agencys").toString(), new TypeToken<List<GovernmentAgenciesVo>>() {
                                }.getType());
                                subscriber.onNext(list);
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 登录网上办事大厅，成功时返回openId
     */
    @Override
    public Observable<String> getAffairReceipt(final String account, final String password) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Uses the same account URL builder as submitAffairForm and sends only the
                    // account and password.
                    String url = ApiRequests.buildAccountUrl(PathConfig.baseUrl, "/govoffice/service/", "CW2003", TAG);

                    JSONObject param = new JSONObject();
                    param.put("account", account);
                    param.put("password", password);
                    JSONObject requestBody = ApiRequests.buildRequestBody(param, TAG);

                    NetClient.addApiRequest(new AuthJsonRequest(1, url,
                            requestBody.toString(), new ApiRequests.ResponseListener<String>(subscriber, TAG) {
                        @Override
                        public void handleBody(String code, String message, JSONObject body, Subscriber<? super String> subscriber) {
                            if (code.equals(ApiRequests.SUCCESS)) {
                                // Extracts openId from the result object in the same way as
                                // submitAffairForm.
                                subscriber.onNext(body.optJSONObject("result").optString("openId"));
                            } else if (code.equals("999000")) {
                                // Unlike submitAffairForm, these two codes replace the server's
                                // message completely with fixed text.
                                subscriber.onError(new ApiException(code, "网上办事大厅登录失败，请检查账号或密码是否输入正确"));
                            } else if (code.equals("999999")) {
                                subscriber.onError(new ApiException(code, "网上办事大厅绑定失败"));
                            } else {
                                subscriber.onError(new ApiException(code, message));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, TAG)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
