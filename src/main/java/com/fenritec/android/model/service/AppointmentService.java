/*
 * Exposes the ticket, appointment and companion endpoints as RxJava 1 Observables, using Volley
 * requests sent through NetClient. Each method returns Observable.create, so nothing happens until
 * subscription, and each subscription builds and sends its own request. The OnSubscribe callback
 * builds the URL, sometimes with the user token from UserPrefs or from the inherited token
 * helpers, and sometimes a JSON body. It then wraps both in a WhoamiJsonRequest with a result
 * listener and an error handler, sets the same retry policy and queues the request. When the
 * response arrives, the listener turns the relevant part into an entity with the shared Gson
 * instance and emits it, or emits null for calls typed Void. The only shared state is the
 * singleton instance and that one Gson.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.DoAppointRequest;
import com.fenritec.android.model.entity.vo.ChungYingStreet.GetAppointHistoryResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.NetClient;

import com.fenritec.android.model.net.WhoamiJsonRequest;
import com.fenritec.android.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every call here targets a path under PathConfig.imageBaseUrl and reads its payload from the
 * response's "data" field. Nothing is built or queued when a method is called. The URL, the log
 * line and the request are all made inside the callback handed to Observable.create.
 */
public class AppointmentService extends UserTokenUrls implements ChungYingStreetApi {

    /**
     * Lazily created singleton. It stays null until the first getInstance call and is then reused
     * for the life of the process.
     */
    private static AppointmentService instance = null;
    /**
     * The simple class name, used as the log tag and passed to every listener, error handler and
     * URL builder in this class.
     */
    private static String TAG = AppointmentService.class.getSimpleName();
    /**
     * One Gson shared by every response callback. Gson instances hold no per-call state, so
     * callbacks from different requests can reuse it.
     */
    private Gson gson = new Gson();

    /**
     * Private so that getInstance is the way to obtain the service.
     */
    private AppointmentService() {

    }

    public static AppointmentService getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new AppointmentService();
        }
        return instance;
    }

    @Override
    public Observable<List<TickeDateVo>> getTicketDates() {
        // GET with no token parameter. Because this is a cold Observable, subscribing twice sends
        // the request twice.
        return Observable.create(new Observable.OnSubscribe<List<TickeDateVo>>() {
            @Override
            public void call(final Subscriber<? super List<TickeDateVo>> subscriber) {
                // This try covers only building and queuing the request. handleStatus runs later,
                // when Volley delivers the response, and is outside this block.
                try {
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_ticket/nativesz").toString();
                    Logger.log(TAG, "requestUrl = " + requestUrl);
                    // 0 is Volley's Request.Method.GET. This constructor takes no body argument,
                    // unlike the POST, PUT and DELETE calls below that pass one.
                    WhoamiJsonRequest req = new WhoamiJsonRequest(0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<List<TickeDateVo>>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super List<TickeDateVo>> subscriber) {

                                    // The payload is expected to be a JSON array. optJSONArray
                                    // returns null when "data" is missing or is not an array.
                                    JSONArray data = response.optJSONArray("data");
                                    // The anonymous TypeToken subclass keeps the generic element
                                    // type, so Gson builds TickeDateVo objects rather than generic
                                    // maps.
                                    List<TickeDateVo> list = gson.fromJson(data.toString(),
                                            new TypeToken<List<TickeDateVo>>(){}.getType());
                                    subscriber.onNext(list);
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    // 10000 ms initial timeout, one retry, backoff multiplier 1. Volley adds
                    // timeout × multiplier after a failed attempt, so the retry waits 20000 ms,
                    // and the error handler sees a failure only after both attempts fail.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    // Queues the request. The Observable emits only once the listener or the error
                    // handler is called back.
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<GetAppointHistoryResult> getAppointHistory(final int requestPage,
                                                          final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<GetAppointHistoryResult>() {
            @Override
            public void call(final Subscriber<? super GetAppointHistoryResult> subscriber) {
                try {
                    // For example, requestPage 2 and pageSize 10 give
                    // ".../cys_order/individual?requestPage=2&pageSize=10".
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_order/individual?requestPage=")
                            .append(requestPage).append("&pageSize=")
                            .append(pageSize).toString();
                    // Logged before appendTokenParam rewrites the URL, so the log line excludes
                    // whatever that call adds.
                    Logger.log(TAG, "requestUrl = " + requestUrl);
                    // This URL already has a "?" query string. The path-only URLs in
                    // getAppointDetail and submitAppoint go through appendTokenQuery instead.
                    requestUrl = appendTokenParam(requestUrl);

                    WhoamiJsonRequest req = new WhoamiJsonRequest(0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<GetAppointHistoryResult>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super GetAppointHistoryResult> subscriber) {

                                    // "data" is read as a JSON object here and re-serialised with
                                    // toString so Gson can bind it to the paged result type.
                                    JSONObject data = response.optJSONObject("data");
                                    GetAppointHistoryResult list = gson.fromJson(data.toString(),
                                            new TypeToken<GetAppointHistoryResult>(){}.getType());
                                    subscriber.onNext(list);
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<AppointDetailVo> getAppointDetail(final long orderId) {
        return Observable.create(new Observable.OnSubscribe<AppointDetailVo>() {
            @Override
            public void call(final Subscriber<? super AppointDetailVo> subscriber) {
                try {
                    // For example, orderId 42 gives ".../cys_order/individual/42".
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_order/individual/").append(orderId).toString();
                    Logger.log(TAG, "requestUrl = " + requestUrl);
                    // As in getAppointHistory, the URL is logged before the token helper runs, so
                    // the logged form lacks what appendTokenQuery adds.
                    requestUrl = appendTokenQuery(requestUrl);

                    WhoamiJsonRequest req = new WhoamiJsonRequest(0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<AppointDetailVo>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super AppointDetailVo> subscriber) {

                                    // The detail is expected as a JSON object under "data". A
                                    // TypeToken of a non-generic class resolves to that class
                                    // itself.
                                    JSONObject data = response.optJSONObject("data");
                                    AppointDetailVo vo = gson.fromJson(data.toString(),
                                            new TypeToken<AppointDetailVo>(){}.getType());
                                    subscriber.onNext(vo);
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 删除订单或订单详情
     * @param detailId 如果详情id为-1时，表示删除订单，为详情id时，表示删除某详情
     */
    @Override
    public Observable<Void> cancelAppointment(final long orderId, final long detailId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // -1 selects the whole order. For example, orderId 42 with detailId -1 passes
                    // "individual/42" to buildTokenUrl, while detailId 7 passes "individual/42/7".
                    String requestUrl = (-1 == detailId) ? ApiRequests.buildTokenUrl(
                            PathConfig.imageBaseUrl, "/cys_order/", "individual" + "/" + orderId, TAG) :
                            ApiRequests.buildTokenUrl(PathConfig.imageBaseUrl, "/cys_order/",
                            "individual" + "/" + orderId + "/" + detailId, TAG);

                    // 3 is Volley's Request.Method.DELETE. This call uses the constructor that
                    // takes a body and passes an empty one.
                    WhoamiJsonRequest req = new WhoamiJsonRequest(
                            3 /* DELETE */, requestUrl, "",
                            new ApiRequests.BooleanResultListener<Void>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super Void> subscriber) {
                                    // Emits null as the single Void item. status and result are
                                    // not read here.
                                    subscriber.onNext(null);
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Long> addCompanion(final CompanionVo vo) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                try {
                    // POST to the linkman collection with the URL from buildTokenUrl.
                    // updateCompanion builds the same URL and differs only in method and body.
                    String requestUrl = ApiRequests.buildTokenUrl(PathConfig.imageBaseUrl, "/cys_client/",
                            "linkman", TAG);
                    JSONObject paramObject = new JSONObject();
                    // Appending "" turns the numeric id into a JSON string, so 3 is sent as "3"
                    // and not as a number.
                    paramObject.put("credTypeDictId", vo.getCredTypeDictId() + "");
                    paramObject.put("credType", vo.getCredType());
                    paramObject.put("name", vo.getName());
                    paramObject.put("phone", vo.getPhone());
                    paramObject.put("credNo", vo.getCredNo());
                    // Passed through as whatever type getIsSzNative returns, so it keeps its JSON
                    // type.
                    paramObject.put("isSzNative", vo.getIsSzNative());
                    Logger.log(TAG, paramObject);
                    WhoamiJsonRequest req = new WhoamiJsonRequest(1 /* POST */, requestUrl,
                            paramObject.toString(),
                            new ApiRequests.BooleanResultListener<Long>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super Long> subscriber) {
                                    // Only status decides success here. It is compared with
                                    // ApiRequests.SUCCESS, and the Boolean result is not
                                    // consulted.
                                    if (status.equals(ApiRequests.SUCCESS)) {
                                        // Expects "data" to be an object holding "id". optString
                                        // returns the id as text, for example 15 becomes "15", and
                                        // Gson parses that text into Long 15.
                                        Long id = gson.fromJson(response.optJSONObject("data").optString("id"),
                                                new TypeToken<Long>(){}.getType());
                                        subscriber.onNext(id);
                                    } else {
                                        // Any other status ends the stream with an ApiException
                                        // that carries the status and the server's "msg" field.
                                        subscriber.onError(new ApiException(status, response.optString("msg")));
                                    }
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<LinkManListResult> getLinkManList(final Integer currentPage, final Integer pageSize) {
        return Observable.create(new Observable.OnSubscribe<LinkManListResult>() {
            @Override
            public void call(final Subscriber<? super LinkManListResult> subscriber) {
                try {
                    // The token is placed first in the query, so the log mask "JUSERTOKEN=[^&]*"
                    // stops at the next "&" and leaves the paging values readable, for example
                    // "linkman?JUSERTOKEN=***&currentPage=1&pageSize=20". A null currentPage or
                    // pageSize is sent as the text "null", because String.valueOf on a null object
                    // returns that.
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_client/linkman?JUSERTOKEN=")
                            .append(UserPrefs.getInstance().getAccessTicket())
                            .append("&currentPage=").append(String.valueOf(currentPage))
                            .append("&pageSize=").append(String.valueOf(pageSize)).toString();
                    // the user token is masked in the log
                    Logger.log(TAG, "requestUrl = "
                            + requestUrl.replaceAll("JUSERTOKEN=[^&]*", "JUSERTOKEN=***"));

                    WhoamiJsonRequest req = new WhoamiJsonRequest(0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<LinkManListResult>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super LinkManListResult> subscriber) {

                                    // Same status rule as addCompanion: only SUCCESS emits a
                                    // result, and anything else becomes an ApiException with the
                                    // server's message.
                                    if (status.equals(ApiRequests.SUCCESS)) {
                                        // optString on an object value returns that object's JSON
                                        // text, which Gson parses directly without a separate
                                        // optJSONObject step.
                                        LinkManListResult list = gson.fromJson(
                                                response.optString("data"),
                                                new TypeToken<LinkManListResult>() {
                                                }.getType());
                                        subscriber.onNext(list);
                                    } else {
                                        subscriber.onError(new ApiException(status, response.optString("msg")));
                                    }
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> submitAppoint(final String stubPrefix, final int channel,
                                   final ArrayList<DoAppointRequest> tourists) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // buildUrl here is followed by an explicit appendTokenQuery, while the other
                    // POST calls use buildTokenUrl in one step.
                    String requestUrl = ApiRequests.buildUrl(PathConfig.imageBaseUrl, "/cys_order/",
                            "individual", TAG);
                    requestUrl = appendTokenQuery(requestUrl);
                    JSONObject paramObject = new JSONObject();
                    paramObject.put("stubPrefix", stubPrefix);
                    paramObject.put("channel", channel);
                    // Converted to a JSONArray so the tourists nest as a real JSON array in the
                    // body rather than as a quoted string.
                    paramObject.put("tourists", DoAppointRequest.getJSONArray(tourists));
                    // The logged body includes the serialised tourists array.
                    Logger.log(TAG, paramObject);
                    WhoamiJsonRequest req = new WhoamiJsonRequest(
                            1 /* POST */, requestUrl, paramObject.toString(),
                            new ApiRequests.BooleanResultListener<Void>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super Void> subscriber) {
                                    // Emits null once the listener is called back. status is not
                                    // examined, unlike the companion calls.
                                    subscriber.onNext(null);
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<TickeAmcountVo> getTicketAmount(final String date, final String entry) {
        return Observable.create(new Observable.OnSubscribe<TickeAmcountVo>() {
            @Override
            public void call(final Subscriber<? super TickeAmcountVo> subscriber) {
                try {
                    // date and entry are appended as given, with no encoding. For example, date
                    // "D" and entry "E" give ".../cys_ticket/D/E", and a "/" inside either value
                    // would add a path segment.
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_ticket/")
                            .append(date).append("/")
                            .append(entry).toString();
                    Logger.log(TAG, "requestUrl = " + requestUrl);

                    WhoamiJsonRequest req = new WhoamiJsonRequest(0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<TickeAmcountVo>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super TickeAmcountVo> subscriber) {
                                    // "data" is taken as JSON text through optString and parsed
                                    // straight into the amount object.
                                    String data = response.optString("data");
                                    TickeAmcountVo vo = gson.fromJson(data,
                                            new TypeToken<TickeAmcountVo>(){}.getType());
                                    subscriber.onNext(vo);
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> bindChildCredential(final String date, final String entry,
                                         final String time) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // Built with buildUrl, and no token helper is applied afterwards, unlike
                    // submitAppoint.
                    String requestUrl = ApiRequests.buildUrl(
                            PathConfig.imageBaseUrl, "/cys_server/", "toAppoint", TAG);
                    JSONObject paramObject = new JSONObject();
                    paramObject.put("date", date);
                    paramObject.put("entry", entry);
                    paramObject.put("time", time);
                    Logger.log(TAG, paramObject);
                    // POST body with the three string fields date, entry and time, exactly as
                    // passed in.
                    WhoamiJsonRequest req = new WhoamiJsonRequest(1 /* POST */, requestUrl,
                            paramObject.toString(),
                            new ApiRequests.BooleanResultListener<Void>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super Void> subscriber) {
                                    // Emits null whenever handleStatus runs. The outcome is not
                                    // checked against SUCCESS.
                                    subscriber.onNext(null);
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<ArrayList<ChildCredTypeVo>> getChildCredTypes() {
        return Observable.create(new Observable.OnSubscribe<ArrayList<ChildCredTypeVo>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<ChildCredTypeVo>> subscriber) {
                try {
                    // GET of the credential-type dictionary with no query string and no token
                    // step.
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_server/dict/credType").toString();
                    Logger.log(TAG, "requestUrl = " + requestUrl);

                    WhoamiJsonRequest req = new WhoamiJsonRequest(
                            0 /* GET */, requestUrl,
                            new ApiRequests.BooleanResultListener<ArrayList<ChildCredTypeVo>>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result, String status,
                                                         JSONObject response,
                                                         Subscriber<? super ArrayList<ChildCredTypeVo>> subscriber) {

                                    // The dictionary list arrives as JSON text under "data" and is
                                    // parsed into an ArrayList through the generic TypeToken.
                                    String data = response.optString("data");
                                    ArrayList<ChildCredTypeVo> list = gson.fromJson(
                                            data, new TypeToken<ArrayList<ChildCredTypeVo>>(){}.getType());
                                    subscriber.onNext(list);
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> deleteCompanion(final long id) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // For example, id 7 gives ".../cys_client/linkman/7?JUSERTOKEN=<ticket>". The
                    // token is the only query parameter, so the log mask replaces everything after
                    // "JUSERTOKEN=".
                    String requestUrl = new StringBuilder().append(PathConfig.imageBaseUrl)
                            .append("/cys_client/linkman/").append(id).append("?JUSERTOKEN=")
                            .append(UserPrefs.getInstance().getAccessTicket()).toString();
                    // the user token is masked in the log
                    Logger.log(TAG, "requestUrl = "
                            + requestUrl.replaceAll("JUSERTOKEN=[^&]*", "JUSERTOKEN=***"));

                    // DELETE through the constructor without a body argument, unlike
                    // cancelAppointment, which passes "".
                    WhoamiJsonRequest req = new WhoamiJsonRequest(3 /* DELETE */, requestUrl,
                            new ApiRequests.BooleanResultListener<Void>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result,
                                                         String status,
                                                         JSONObject response,
                                                         Subscriber<? super Void> subscriber) {

                                    // Success is decided by status alone. A non-SUCCESS status
                                    // becomes an ApiException carrying the server's "msg".
                                    if (status.equals(ApiRequests.SUCCESS)) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onError(new ApiException(status, response.optString("msg")));
                                    }
                                }
                            }, new ApiRequests.ErrorHandler(subscriber, TAG));
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> updateCompanion(final CompanionVo vo) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    // Same linkman URL as addCompanion. PUT here versus POST there is what
                    // separates an update from a create.
                    String requestUrl = ApiRequests.buildTokenUrl(PathConfig.imageBaseUrl, "/cys_client/",
                            "linkman", TAG);
                    JSONObject paramObject = new JSONObject();
                    // Adds the companion id to the same fields addCompanion sends. Both ids are
                    // stringified, so 12 goes out as "12".
                    paramObject.put("id", vo.getId() + "");
                    paramObject.put("credTypeDictId", vo.getCredTypeDictId() + "");
                    paramObject.put("credType", vo.getCredType());
                    paramObject.put("name", vo.getName());
                    paramObject.put("phone", vo.getPhone());
                    paramObject.put("credNo", vo.getCredNo());
                    paramObject.put("isSzNative", vo.getIsSzNative());
                    Logger.log(TAG, paramObject);
                    // 2 is Volley's Request.Method.PUT. The body is the JSON text built above.
                    WhoamiJsonRequest req = new WhoamiJsonRequest(
                            2 /* PUT */, requestUrl, paramObject.toString(),
                            new ApiRequests.BooleanResultListener<Void>(subscriber, TAG) {
                                @Override
                                public void handleStatus(Boolean result, String status, JSONObject response,
                                                         Subscriber<? super Void> subscriber) {
                                    // Like deleteCompanion, only SUCCESS emits. Any other status
                                    // ends the stream with an ApiException.
                                    if (status.equals(ApiRequests.SUCCESS)) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onError(new ApiException(status, response.optString("msg")));
                                    }
                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, TAG));
                    // Same policy as every other call: a 10000 ms first attempt, then one retry at
                    // 20000 ms.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1f));
                    NetClient.addApiRequest(req);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
