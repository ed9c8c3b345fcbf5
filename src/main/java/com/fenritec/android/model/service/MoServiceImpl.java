/*
 * Wraps each mo-related server call in a cold RxJava Observable. Nothing is sent until a
 * subscriber arrives. Each subscription then builds a URL from PathConfig.baseUrl plus an action
 * code, wraps its fields with ApiRequests.buildRequestBody and queues a POST through NetClient.
 * Replies reach a ResponseListener whose handleBody compares the status code with
 * ApiRequests.SUCCESS; on a match it decodes the "result" part with the shared Gson and emits it,
 * otherwise it emits an ApiException with the server's code and message. Transport failures go to
 * the handler from ApiRequests.newErrorHandler, and exceptions thrown while building a request go
 * straight to onError. publishMoWithImages differs: it compresses images first and sends a
 * multipart request whose raw string reply it parses itself.
 */
package com.fenritec.android.model.service;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.api.MoApi;
import com.fenritec.android.model.entity.dataBase.mo.TB_MoData_All;
import com.fenritec.android.model.entity.vo.mo.GetIDCollectionListResult;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoFavoursList;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.ApiRequests.ResponseListener;
import com.fenritec.android.model.net.AuthJsonRequest;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.model.upload.MultipartRequest;
import com.fenritec.android.util.ImageCompressor;
import com.fenritec.android.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MoServiceImpl extends UserTokenUrls implements MoApi {

    /**
     * Passed as the tag argument to every ApiRequests helper and ResponseListener in this class,
     * so all of its requests carry the simple class name "MoServiceImpl".
     */
    private final String tag = MoServiceImpl.class.getSimpleName();
    /**
     * One Gson instance is shared by every response handler in this class; it is set in the
     * constructor and never replaced.
     */
    private Gson gson;
    private static MoServiceImpl instance = null;

    public MoServiceImpl() {
        gson = new Gson();
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * constructor is public, so code that calls it directly gets a separate instance with its own
     * Gson.
     */
    public static MoServiceImpl getInstance() {
        if (null == instance) {
            instance = new MoServiceImpl();
        }
        return instance;
    }

    /**
     * Fetches the favours list under code CW0013 with no fields of its own, so the body holds only
     * what buildRequestBody adds around an empty JSONObject.
     */
    @Override
    public Observable<List<MoFavoursList>> getFavoursList() {
        // Observable.create defers all work to call, so each subscription sends its own request
        // and an Observable that is never subscribed sends nothing.
        return Observable.create(new Observable.OnSubscribe<List<MoFavoursList>>() {
            @Override
            public void call(Subscriber<? super List<MoFavoursList>> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0013", tag);

                    JSONObject jrequest = ApiRequests.buildRequestBody(new JSONObject(), tag);

                    // Method code 1 is Volley's Request.Method.POST, the constant that
                    // favourMo and postComment spell out by name.
                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<List<MoFavoursList>>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super List<MoFavoursList>> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                // optString turns the "result" array back into JSON text, which
                                // Gson parses using the TypeToken's generic type; a plain
                                // List.class would lose the MoFavoursList element type.
                                List<MoFavoursList> favours = gson.fromJson(body.optString("result"), new TypeToken<List<MoFavoursList>>() {
                                }.getType());
                                subscriber.onNext(favours);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    // Queueing only hands the request over; the reply arrives later through
                    // handleBody or the error handler, after call has already returned.
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    // Exceptions from URL building, JSON puts or queueing are reported to the
                    // subscriber instead of escaping call.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Loads a page of mo items for one publisher, passing offset, degree and pour unchanged as
     * inOffset, inDegree and inPour; a null argument drops that field from the body, because
     * JSONObject.put with a null value removes the key.
     */
    @Override
    public Observable<List<MoData>> getMoList(final Long publisherId, final Long degree, final Integer offset, final Integer pour) {
        Observable<List<MoData>> o = null;
        // o is null, but create is static, so o.create resolves to Observable.create and the null
        // reference is never dereferenced.
        o = o.create(new Observable.OnSubscribe<List<MoData>>() {
            @Override
            public void call(Subscriber<? super List<MoData>> subscriber) {
                try {
                    // This sends the same CW0001 code and the same four fields as the
                    // five-argument getFavourMosWithCursor. It is built with buildUrl rather than
                    // buildTokenUrl, and its results are never written to TB_MoData_All.
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/mo/service/", "CW0001", tag);

                    JSONObject j = new JSONObject();
                    j.put("inOffset", offset);
                    j.put("inDegree", degree);
                    j.put("inPour", pour);
                    j.put("publisherId", publisherId);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<List<MoData>>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super List<MoData>> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                // The list sits one level down, under result.outData; result must
                                // be a JSON object, since optJSONObject returns null otherwise and
                                // the optString call on the next line would then throw.
                                JSONObject json = body.optJSONObject("result");
                                List<MoData> mos = gson.fromJson(json.optString("outData"), new TypeToken<List<MoData>>() {
                                }.getType());
                                subscriber.onNext(mos);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Sends code CW0023 with the item id and isNormal carried in the isIncrease field.
     */
    @Override
    public Observable<Void> setFavourState(String id, boolean isNormal) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0023", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);
                    j.put("isIncrease", isNormal);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<Void>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super Void> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                // The Observable is typed Void, so the single item emitted on
                                // success is null and only tells the subscriber that the server
                                // accepted the call.
                                subscriber.onNext(null);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Fetches one mo by id under code CW0002 and decodes the whole "result" as a single MoData
     * object.
     */
    @Override
    public Observable<MoData> getMoData(String id) {
        return Observable.create(new Observable.OnSubscribe<MoData>() {
            @Override
            public void call(Subscriber<? super MoData> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/mo/service/", "CW0002", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<MoData>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super MoData> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                MoData data = gson.fromJson(body.optString("result"), new TypeToken<MoData>() {
                                }.getType());
                                subscriber.onNext(data);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Fetches a page of favoured mo items and decodes result.outData the same way getMoList does,
     * so the same rule that result must be an object applies.
     */
    @Override
    public Observable<List<MoData>> getFavourMos(boolean save, Integer offset, Long degree, Integer pour) {
        Observable<List<MoData>> o = null;
        o = o.create(new Observable.OnSubscribe<List<MoData>>() {
            @Override
            public void call(Subscriber<? super List<MoData>> subscriber) {
                try {

                    // Unlike getFavourMosWithCursor this uses code CW0011 and sends no
                    // publisherId.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0011", tag);

                    JSONObject j = new JSONObject();
                    j.put("inOffset", offset);
                    j.put("inDegree", degree);
                    j.put("inPour", pour);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<List<MoData>>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super List<MoData>> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                List<MoData> mos = new ArrayList<MoData>();
                                JSONObject json = body.optJSONObject("result");
                                mos = gson.fromJson(json.optString("outData"), new TypeToken<List<MoData>>() {
                                }.getType());
                                if (save) {
                                }

                                subscriber.onNext(mos);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Deletes the mo with the given id under code CW0012; success emits a single null and the
     * response body is not read.
     */
    @Override
    public Observable<Void> deleteMo(String id) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0012", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<Void>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super Void> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                subscriber.onNext(null);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Sends id and commentId with isIncrease set to false; on success it emits one null and
     * ignores the response body.
     */
    @Override
    public Observable<Void> favourMo(String id, String commentId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // postComment shares this CW0022 code. Here isIncrease is false and no content
                    // is sent, which marks the call as a delete.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0022", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);
                    j.put("commentId", commentId);
                    j.put("isIncrease", false);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);

                    AuthJsonRequest jreq = new AuthJsonRequest(Request.Method.POST, url, jrequest.toString(), new ResponseListener<Void>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super Void> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                subscriber.onNext(null);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Requests one page of a collection; requestPage and pageSize are primitive ints, so both
     * fields are always present in the body, unlike the nullable Integer fields of the list calls.
     */
    @Override
    public Observable<GetIDCollectionListResult> getCollectionList(String id, int requestPage, int pageSize) {
        Observable<GetIDCollectionListResult> o = null;
        o = o.create(new Observable.OnSubscribe<GetIDCollectionListResult>() {
            @Override
            public void call(Subscriber<? super GetIDCollectionListResult> subscriber) {
                try {
                    String url = ApiRequests.buildUrl(PathConfig.baseUrl, "/mo/service/", "CW0014", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);
                    j.put("requestPage", requestPage);
                    j.put("pageSize", pageSize);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);
                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<GetIDCollectionListResult>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super GetIDCollectionListResult> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                // Here the whole "result" object, not a nested outData list, is
                                // decoded as one GetIDCollectionListResult.
                                GetIDCollectionListResult result = gson.fromJson(body.optString("result"), new TypeToken<GetIDCollectionListResult>() {
                                }.getType());
                                subscriber.onNext(result);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }

                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Posts content on mo id, with targetCommentId naming the comment it replies to; a null target
     * is left out of the body by JSONObject.put, and the reply's "result" is decoded into a
     * MoComment.
     */
    @Override
    public Observable<MoComment> postComment(String id, String content, String targetCommentId) {
        Observable<MoComment> o = null;
        o = o.create(new Observable.OnSubscribe<MoComment>() {
            @Override
            public void call(Subscriber<? super MoComment> subscriber) {
                try {
                    // CW0022 is the same code favourMo uses. Here isIncrease is true and
                    // content is sent, which tells the server this is an add.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0022", tag);

                    JSONObject j = new JSONObject();
                    j.put("id", id);
                    j.put("content", content);
                    j.put("targetCommentId", targetCommentId);
                    j.put("isIncrease", true);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);
                    AuthJsonRequest jreq = new AuthJsonRequest(Request.Method.POST, url, jrequest.toString(), new ResponseListener<MoComment>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super MoComment> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                MoComment result = gson.fromJson(body.optString("result"), new TypeToken<MoComment>() {
                                }.getType());
                                subscriber.onNext(result);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Sends the same fields as getMoList, but builds its URL with buildTokenUrl and, when save is
     * true, passes the decoded list to TB_MoData_All.savaToTB.
     */
    @Override
    public Observable<List<MoData>> getFavourMosWithCursor(final boolean save, final Integer offset, final Long degree, final Integer pour, final Long publisherId) {
        Observable<List<MoData>> o = null;
        o = o.create(new Observable.OnSubscribe<List<MoData>>() {
            @Override
            public void call(Subscriber<? super List<MoData>> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "CW0001", tag);

                    JSONObject j = new JSONObject();
                    j.put("inOffset", offset);
                    j.put("inDegree", degree);
                    j.put("inPour", pour);
                    j.put("publisherId", publisherId);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);
                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<List<MoData>>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super List<MoData>> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                // Chaining optString onto optJSONObject("result") assumes result
                                // is an object; without one the chain throws inside handleBody.
                                List<MoData> mos = gson.fromJson(body.optJSONObject("result").optString("outData"), new TypeToken<List<MoData>>() {
                                }.getType());
                                if (save) {
                                    // The save call runs before onNext, so it has returned before
                                    // any subscriber receives the list.
                                    TB_MoData_All.savaToTB(mos);
                                }
                                subscriber.onNext(mos);
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    Logger.log("test", "Exception e = " + e.toString());
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Publishes a mo as a JSON body, carrying images only as the single imageUrls string in the
     * image_urls field; success emits the server's "result" as text.
     */
    @Override
    public Observable<String> publishMo(String title, String content, String locDescription, Double longitude, Double latitude, String imageUrls) {
        Observable<String> o = null;
        o = o.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The action is "publish" under /mo/service/, while publishMoWithImages posts
                    // multipart data to /mo/ with the same action.
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/service/", "publish", tag);

                    JSONObject j = new JSONObject();
                    j.put("title", title);
                    j.put("content", content);
                    // This action uses snake_case field names such as loc_description, the same
                    // names publishMoWithImages sends as form fields.
                    j.put("loc_description", locDescription);
                    j.put("loc_longitude", longitude);
                    j.put("loc_latitude", latitude);
                    j.put("image_urls", imageUrls);

                    JSONObject jrequest = ApiRequests.buildRequestBody(j, tag);
                    AuthJsonRequest jreq = new AuthJsonRequest(1, url, jrequest.toString(), new ResponseListener<String>(subscriber, tag) {
                        @Override
                        public void handleBody(String statusCode, String statusMsg, JSONObject body, Subscriber<? super String> subscriber) {
                            if (statusCode.equals(ApiRequests.SUCCESS)) {
                                subscriber.onNext(body.optString("result"));
                            } else {
                                subscriber.onError(new ApiException(statusCode, statusMsg));
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));
                    // Volley's DefaultRetryPolicy with a 20000 ms timeout, one retry and a backoff
                    // multiplier of 1.0: the first attempt waits 20 s and the retry waits 20000 +
                    // 20000 × 1.0 = 40000 ms. No other method here sets a policy, so the rest keep
                    // AuthJsonRequest's default.
                    jreq.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                    NetClient.addApiRequest(jreq);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

    /**
     * Compresses the given images, then sends them with the text fields as one multipart POST to
     * the publish action under /mo/; success emits an empty string instead of any server result.
     */
    @Override
    public Observable<String> publishMoWithImages(String title, String content, String locDescription, Double longitude, Double latitude, final ArrayList<String> images) {
        Observable<String> o = null;
        o = o.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String url = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/mo/", "publish", tag);

                    // Compression runs synchronously inside call, so it happens on whichever
                    // thread subscribes; subscribing on the main thread blocks that thread until
                    // every image is compressed.
                    ArrayList<File> files = new ImageCompressor(images).getCompressedFiles();

                    // Multipart form fields are strings, so null arguments are skipped rather than
                    // sent, and coordinates are converted with String.valueOf; for example, a
                    // longitude of 120.5 becomes "120.5".
                    Map<String, String> params = new HashMap<String, String>();

                    if (title != null) {
                        params.put("title", title);
                    }

                    if (content != null) {
                        params.put("content", content);
                    }

                    if (locDescription != null) {
                        params.put("loc_description", locDescription);
                    }

                    if (longitude != null) {
                        params.put("loc_longitude", "" + String.valueOf(longitude));
                    }

                    if (latitude != null) {
                        params.put("loc_latitude", "" + String.valueOf(latitude));
                    }

                    // Files are attached under the part name "images", and this listener receives
                    // the raw reply body as a String, so it parses the JSON and reads statusCode
                    // and msg itself instead of relying on ResponseListener.
                    MultipartRequest multipartRequest = new MultipartRequest(url, "images", files, params
                            , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String statusCode = json.optString("statusCode");
                                if (statusCode.equals(ApiRequests.SUCCESS)) {
                                    subscriber.onNext("");
                                } else if (statusCode.equals(ApiRequests.LOGIN_TIMEOUT)) {
                                    subscriber.onError(new ApiException(statusCode, json.optString("msg")));
                                } else {
                                    subscriber.onError(new ApiException(statusCode, json.optString("msg")));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }

                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));

                    NetClient.addApiRequest(multipartRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return o;
    }

}
