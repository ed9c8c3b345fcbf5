/*
 * Carries the account flows against the user service: avatar upload and download, profile update,
 * phone lookup, login, registration, password reset and logout. Every method returns an Observable
 * whose OnSubscribe builds a URL and JSON body, queues a Volley request on NetClient and maps the
 * reply to onNext or onError; exceptions thrown while building go to onError. Successful replies
 * are mirrored into the UserPrefs singleton and committed, and avatar bitmaps into
 * UserHeadPhotoManager, so later reads see the server state. Only logout changes local state
 * before subscription.
 */
package com.fenritec.android.model.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.UploadApi;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.model.net.WhoamiJsonRequest;
import com.fenritec.android.model.upload.MultipartRequest;
import com.fenritec.android.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class UserRepositoryImpl extends UserTokenUrls implements UploadApi {

    /**
     * Lazily created on the first getInstance call; the private constructor keeps it the only
     * instance.
     */
    private static UserRepositoryImpl instance = null;

    private final String tag = UserRepositoryImpl.class.getSimpleName();

    private UserRepositoryImpl() {

    }

    public static UserRepositoryImpl getInstance() {

        if (instance == null) {
            instance = new UserRepositoryImpl();
        }

        return instance;
    }

    /**
     * Uploads the bitmap as the avatar: it is written to a fixed JPEG in PathConfig.cacheDir, sent
     * as the multipart field "avatar", and on success the returned URL and the bitmap itself are
     * cached locally. The emitted String is the new image URL.
     */
    @Override
    public Observable<String> uploadImage(final Bitmap bitmap) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // 首先构建请求的URL。
                    String requestUrl = ApiRequests.buildTokenUrl(PathConfig.baseUrl, "/user/", "mine/avatar/thumbor", tag);

                    // 将图像存储到本地，并获取这个文件
                    File file = new File(PathConfig.cacheDir + "headphoto_img_upload.jpeg");
                    // Every upload reuses this one path, so a file left by an earlier call is
                    // removed first.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        // Creates the cache directory on first use, since createNewFile fails when
                        // parent directories are missing.
                        new File(PathConfig.cacheDir).mkdirs();
                        file.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, so the upload stays as close to
                        // the bitmap as JPEG allows at the cost of file size.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (file == null) {
                        subscriber.onError(new ApiException("200", "头像文件有误"));
                    }
                    // 最后，仍然借用MultipartRequest
                    MultipartRequest request = new MultipartRequest(requestUrl, "avatar", file, null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Logger.log(tag, "response = " + response);
                            // The temp file is removed as soon as any response arrives, before the
                            // status is even checked.
                            file.delete();
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response);
                                String statusCode = object.optString("statusCode");
                                // On success, data holds the new avatar URL; optString yields an
                                // empty string when statusCode is absent, so such a reply falls to
                                // the error branch.
                                if (statusCode.equals(ApiRequests.SUCCESS)) {
                                    String imageUrl = object.optString("data");
                                    // 将头像地址和头像缓存到本地
                                    UserPrefs.getInstance().setImageUrl(imageUrl);
                                    UserPrefs.getInstance().commit();
                                    // The uploaded bitmap is cached directly, so no download of
                                    // the new URL is needed.
                                    UserHeadPhotoManager.getInstance().saveHeadPhoto(bitmap);
                                    subscriber.onNext(imageUrl);
                                } else {
                                    subscriber.onError(new ApiException(statusCode, object.optString("msg")));
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }, ApiRequests.newErrorHandler(subscriber, tag));

                    NetClient.addApiRequest(request);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Sends a GET to /user/verifycode with the token as a query parameter and emits the success
     * statusCode string itself, not the data field.
     */
    @Override
    public Observable<String> uploadFile(final String token) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // 首先构建请求的URL。
                    StringBuilder builder = new StringBuilder("/user/verifycode?");
                    builder.append("token=").append(token);
                    String requestUrl = builder.toString();
                    Logger.log(tag, "url = " + requestUrl);
                    WhoamiJsonRequest request = new WhoamiJsonRequest(Request.Method.GET, requestUrl,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Logger.log(tag, response);
                                    String statusCode = response.optString("statusCode");
                                    if (statusCode.equals(ApiRequests.SUCCESS)) {
                                        subscriber.onNext(statusCode);
                                    } else {
                                        subscriber.onError(new ApiException(statusCode, response.optString("msg")));
                                    }

                                }
                            },
                            ApiRequests.newErrorHandler(subscriber, tag));
                    // 5000 ms, one retry, multiplier 1.0: Volley grows the timeout by timeout
                    // times multiplier, so the first try waits 5 s and the retry 10 s.
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
                    NetClient.addApiRequest(request);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * Updates the profile through a PUT on /user/mine with the token query. All six fields are
     * sent as given, but only supplied ones are copied into UserPrefs after success.
     */
    @Override
    public Observable<Integer> submitData(final String nickname, final int sex, final String email, final Long birthday,
                                          final String phone, final String address) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // 首先构建请求的URL。
                    String requestUrl = UserTokenUrls.appendTokenQuery("/user/mine");
                    Logger.log(tag, requestUrl);
                    // 构建Body。
                    JSONObject bodyJson = new JSONObject();
                    bodyJson.put("nickname", nickname);
                    bodyJson.put("sex", sex);
                    bodyJson.put("email", email);
                    bodyJson.put("birthday", birthday);
                    bodyJson.put("phone", phone);
                    bodyJson.put("address", address);
                    Logger.log(tag, bodyJson);
                    // 最后，借用WhoamiJsonRequest发起PUT请求。
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.PUT, requestUrl, bodyJson.toString(),
                            new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                                @Override
                                public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                    // Local copies follow sentinels: empty or null strings, sex -1
                                    // and birthday null or 0 mean not supplied and leave the
                                    // cached value as it was.
                                    if (!TextUtils.isEmpty(nickname)) {
                                        UserPrefs.getInstance().setNickname(nickname);
                                    }
                                    if (sex != -1) {
                                        UserPrefs.getInstance().setSex(sex);
                                    }
                                    if (!TextUtils.isEmpty(email)) {
                                        UserPrefs.getInstance().setEmail(email);
                                    }
                                    // The null test must come first: birthday is a Long and
                                    // comparing it with 0 unboxes it, which would throw on null.
                                    if (birthday != null && birthday != 0) {
                                        UserPrefs.getInstance().setBirthday(birthday);
                                    }
                                    if (!TextUtils.isEmpty(phone)) {
                                        UserPrefs.getInstance().setPhone(phone);
                                    }
                                    if (!TextUtils.isEmpty(address)) {
                                        UserPrefs.getInstance().setAddress(address);
                                    }
                                    // 缓存用户信息
                                    UserPrefs.getInstance().commit();
                                    subscriber.onNext(0);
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
     * Checks a phone number and emits the data field of the reply. businessType "02" expects the
     * number to exist and "01" expects it to be free; each has its own failure message.
     */
    @Override
    public Observable<String> requestToken(final String phone, final String businessType) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // 首先构建请求的URL。
                    StringBuilder builder = new StringBuilder(PathConfig.baseUrl + "/user/phone/exist?");
                    builder.append("phone=").append(phone).append("&");
                    builder.append("businessType=").append(businessType);
                    String requestUrl = builder.toString();
                    Logger.log(tag, "requestUrl = " + requestUrl);
                    // 最后，借用WhoamiJsonRequest发起GET请求
                    WhoamiJsonRequest request = new WhoamiJsonRequest(Request.Method.GET, requestUrl,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Logger.log(tag, response);
                                    String statusCode = response.optString("statusCode");
                                    // A businessType other than "01" or "02" matches neither
                                    // branch, so a reply produces no onNext or onError.
                                    if (businessType.equals("02")) {
                                        if (statusCode.equals(ApiRequests.SUCCESS)) {
                                            subscriber.onNext(response.optString("data"));
                                        } else {
                                            subscriber.onError(new ApiException(statusCode, "用户不存在，请检查手机号是否输入正确"));
                                        }
                                    } else if (businessType.equals("01")) {
                                        if (statusCode.equals(ApiRequests.SUCCESS)) {
                                            subscriber.onNext(response.optString("data"));
                                        } else {
                                            subscriber.onError(new ApiException(statusCode, "手机号已经被注册了"));
                                        }
                                    }
                                }
                            },
                            new ApiRequests.ErrorHandler(subscriber, tag));

                    // 2000 ms with one retry and multiplier 1.0, so the retry waits 4000 ms; this
                    // lookup gives up sooner than the other calls.
                    request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0F));
                    NetClient.addApiRequest(request);
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }

        });
    }

    /**
     * Logs in with a PUT to /user/login; loginType is added only when non-empty. On success the
     * reply data, the password and a fixed "0000" go to UserPrefs.saveUserInfo and 0 is emitted.
     */
    @Override
    public Observable<Integer> submitVerify(final String phone, final String password, final String loginType) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                try {
                    // 首先构建url。
                    String requestUrl = "/user/login";
                    // 借用WhoamiJsonRequest发起PUT请求
                    JSONObject object = new JSONObject();
                    object.put("phone", phone);
                    object.put("password", password);
                    if (!TextUtils.isEmpty(loginType)) {
                        object.put("loginType", loginType);
                    }
                    // 日志中隐去密码
                    JSONObject logJson = new JSONObject(object.toString());
                    logJson.put("password", "***");
                    Logger.log(tag, logJson);
                    WhoamiJsonRequest request = new WhoamiJsonRequest(Request.Method.PUT, requestUrl, object.toString(),
                            new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                                                    @Override
                                                    public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                                        // Any exception from saveUserInfo is routed to
                                                        // onError instead of escaping the listener.
                                                        try {
                                                            UserPrefs.getInstance().saveUserInfo(dataJson, password, "0000");
                                                            subscriber.onNext(0);
                                                        } catch (Exception e) {
                                                            subscriber.onError(e);
                                                        }
                                                    };
                            },
                            ApiRequests.newErrorHandler(subscriber, tag));

                    // 10000 ms with one retry and multiplier 1.0, so the retry waits 20000 ms, the
                    // longest budget in this class.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                    NetClient.addApiRequest(request);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Registers a new account with a POST to /user/registe; after success the phone and the
     * password as passed in are stored in UserPrefs and committed.
     */
    @Override
    public Observable<Integer> submitOrder(final String phone, final String password, final String verifyCode, final String registerSrc) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                try {
                    // 首先构建url。
                    String requestUrl = "/user/registe";
                    JSONObject object = new JSONObject();
                    object.put("phone", phone);
                    object.put("password", password);
                    object.put("verifyCode", verifyCode);
                    // registerSrc is sent as "21", then the caller's value, then
                    // ApiConfig.channelCode, joined as text: a caller value "05" with channelCode
                    // "7" gives "21057".
                    object.put("registerSrc", "21"+registerSrc+ ApiConfig.channelCode);
                    // 日志中隐去密码
                    JSONObject logJson = new JSONObject(object.toString());
                    logJson.put("password", "***");
                    Logger.log(tag,logJson);
                    // 借用WhoamiJsonRequest发起POST请求。
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.POST, requestUrl, object.toString(),
                            new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                                @Override
                                public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                    UserPrefs.getInstance().setPhone(phone);
                                    // Stores the same password value that was sent in the body.
                                    UserPrefs.getInstance().setSha1Password(password);
                                    UserPrefs.getInstance().commit();
                                    subscriber.onNext(0);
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
     * Unlike the other methods, the local logout runs when logout() is called, not on
     * subscription, so the user is signed out locally even if the Observable is never subscribed
     * or the request fails; the URL is built first because it still needs the token.
     */
    public Observable<Integer> logout() {
        // 首先构建请求的URL（带上即将清除的token）。
        final String requestUrl = UserTokenUrls.appendTokenQuery("/user/logout");
        UserPrefs.getInstance().logout();
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // 最后，发起DELETE请求。
                WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.DELETE, requestUrl, (String) null,
                        new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                            @Override
                            public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                subscriber.onNext(0);
                            }
                        },
                        new ApiRequests.ErrorHandler(subscriber, tag));

                NetClient.addApiRequest(apiRequest);
            }
        });
    }

    /**
     * Downloads the avatar at imageUrl and caches it through UserHeadPhotoManager, emitting 0;
     * UserPrefs is not changed.
     */
    @Override
    public Observable<Integer> checkStatus(final String imageUrl) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // Max width and height of 0 make Volley decode at full size without scaling;
                    // RGB_565 uses two bytes per pixel and drops alpha, half the memory of
                    // ARGB_8888.
                    ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            if (response != null) {
                                // 将头像图片缓存到本地
                                UserHeadPhotoManager.getInstance().saveHeadPhoto(response);
                                subscriber.onNext(0);
                            } else {
                                // A null bitmap is reported with code "404" so callers see a
                                // failure rather than an empty success.
                                subscriber.onError(new ApiException("404", "图像下载失败"));
                            }
                        }
                    }, 0, 0, Bitmap.Config.RGB_565, new ApiRequests.ErrorHandler(subscriber, tag));

                    NetClient.addApiRequest(imageRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Resets the password with a PUT to /user/password carrying phone, verifyCode and the new
     * password; on success the phone and new password replace the cached ones in UserPrefs.
     */
    @Override
    public Observable<Integer> checkResult(final String phone, final String password, final String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {

                    String requestUrl = "/user/password";
                    JSONObject object = new JSONObject();
                    object.put("phone", phone);
                    object.put("verifyCode", verifyCode);
                    object.put("password", password);
                    // 日志中隐去密码
                    JSONObject logJson = new JSONObject(object.toString());
                    logJson.put("password", "***");
                    Logger.log(tag, logJson);
                    // 借用WhoamiJsonRequest发起PUT请求。
                    WhoamiJsonRequest apiRequest = new WhoamiJsonRequest(Request.Method.PUT, requestUrl, object.toString(),
                            new ApiRequests.ResultListener<Integer>(subscriber, tag) {
                                @Override
                                public void handleData(JSONObject dataJson, Subscriber<? super Integer> subscriber) {
                                    UserPrefs.getInstance().setPhone(phone);
                                    UserPrefs.getInstance().setSha1Password(password);
                                    UserPrefs.getInstance().commit();
                                    subscriber.onNext(0);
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
