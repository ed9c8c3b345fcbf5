/*
 * Builds request URLs and bodies for the backend and turns its Volley replies into RxJava
 * Subscriber events. Each listener logs the JSON reply and reads statusCode. It then either passes
 * the reply to a subclass hook or ends the subscriber through fail, which maps 444444 to
 * ServerTimeoutException and any other status to ApiException. EnvelopeListener catches anything a
 * hook throws and delivers it as onError. ErrorHandler covers transport failures, so failures on
 * both paths reach the subscriber as onError.
 */
package com.fenritec.android.model.net;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.error.NetTimeoutException;
import com.fenritec.android.model.error.NoNetworkException;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.UserTokenUrls;
import com.fenritec.android.util.log.Logger;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * URL and body builders for the backend, and the listeners that open its response envelope.
 */
public class ApiRequests {

    /**
     * Compared with equals against the reply's statusCode; a missing statusCode reads as ""
     * through optString and matches neither.
     */
    public static final String SUCCESS = "000000";
    public static final String LOGIN_TIMEOUT = "444444";

    /**
     * Plain concatenation with no separator added: buildUrl("base/", "svc/", "CW01", tag) gives
     * "base/svc/CW01", so base and path must carry their own slashes.
     */
    public static String buildUrl(String baseUrl, String path, String serviceCode, String tag) {
        String url = baseUrl + path + serviceCode;
        Logger.log(tag, "url = " + url);
        return url;
    }

    /**
     * The plain URL is built and logged first and then passed through
     * UserTokenUrls.appendTokenQuery, so the log line shows the URL from before that step.
     */
    public static String buildTokenUrl(String baseUrl, String path, String serviceCode, String tag) {
        return UserTokenUrls.appendTokenQuery(buildUrl(baseUrl, path, serviceCode, tag));
    }

    /**
     * Returns exactly what buildTokenUrl returns for the same arguments.
     */
    public static String buildAccountUrl(String baseUrl, String path, String serviceCode, String tag) {
        return buildTokenUrl(baseUrl, path, serviceCode, tag);
    }

    /**
     * The service takes the fields object itself as the body.
     */
    public static JSONObject buildRequestBody(JSONObject params, String tag) {
        // Returns the same object it logs, with no wrapping or copying, so later changes to params
        // also change the body.
        Logger.log(tag, "body = " + params);
        return params;
    }

    /**
     * Gives each request an ErrorHandler bound to its own subscriber and log tag.
     */
    public static Response.ErrorListener newErrorHandler(Subscriber<?> subscriber, String tag) {
        return new ErrorHandler(subscriber, tag);
    }

    /**
     * Ends the subscriber with the error of a failed status, 444444 meaning the login expired.
     */
    static void fail(Subscriber<?> subscriber, String status, String message) {
        // Only 444444 is treated specially; e.g. status "100001" with message "x" becomes an
        // ApiException built from "100001" and "x".
        subscriber.onError(LOGIN_TIMEOUT.equals(status) ? new ServerTimeoutException() : new ApiException(status, message));
    }

    /**
     * Logs the response and ends the subscriber with whatever the handling throws.
     */
    private static abstract class EnvelopeListener<T> implements Response.Listener<JSONObject> {
        /**
         * Package-visible so the subclass handle methods can end the subscriber through fail.
         */
        final Subscriber<? super T> subscriber;
        private final String tag;

        EnvelopeListener(Subscriber<? super T> subscriber, String tag) {
            this.subscriber = subscriber;
            this.tag = tag;
        }

        @Override
        public void onResponse(JSONObject response) {
            Logger.log(tag, "response = " + response);
            try {
                handle(response);
            } catch (Exception e) {
                // Only Exception is caught, so a JSON or runtime failure from any handle ends the
                // subscriber instead of leaving onResponse, while Errors still propagate.
                subscriber.onError(e);
            }
        }

        abstract void handle(JSONObject response) throws Exception;
    }

    /**
     * Service (CWxxxx) envelope: statusCode, statusMsg or msg, result.
     */
    public static abstract class ResponseListener<T> extends EnvelopeListener<T> {

        public ResponseListener(Subscriber<? super T> subscriber, String tag) {
            super(subscriber, tag);
        }

        @Override
        void handle(JSONObject response) {
            // optString gives "" for a missing statusCode; the message comes from statusMsg and
            // falls back to msg only when statusMsg is missing.
            String code = response.optString("statusCode");
            String message = response.optString("statusMsg", response.optString("msg"));
            // Only an expired login is handled here. Every other code, success or not, goes to
            // handleBody, which has to check the code and end the subscriber itself.
            if (LOGIN_TIMEOUT.equals(code)) {
                fail(subscriber, code, message);
            } else {
                handleBody(code, message, response, subscriber);
            }
        }

        public abstract void handleBody(String code, String message, JSONObject json, Subscriber<? super T> subscriber);
    }

    /**
     * REST envelope (statusCode, msg, data), handled only on success.
     */
    public static abstract class BooleanResultListener<T> extends EnvelopeListener<T> {

        public BooleanResultListener(Subscriber<? super T> subscriber, String tag) {
            super(subscriber, tag);
        }

        @Override
        void handle(JSONObject response) {
            String status = response.optString("statusCode");
            // On success the hook always receives true; any other status ends the subscriber
            // through fail, and the hook is never called.
            if (SUCCESS.equals(status)) {
                handleStatus(true, status, response, subscriber);
            } else {
                fail(subscriber, status, response.optString("msg"));
            }
        }

        public abstract void handleStatus(Boolean result, String status, JSONObject response, Subscriber<? super T> subscriber);
    }

    /**
     * REST envelope whose data object is handed on when the status is 000000.
     */
    public static abstract class ResultListener<T> extends EnvelopeListener<T> {

        public ResultListener(Subscriber<? super T> subscriber, String tag) {
            super(subscriber, tag);
        }

        @Override
        void handle(JSONObject response) {
            String status = response.optString("statusCode");
            if (SUCCESS.equals(status)) {
                // optJSONObject returns null when data is missing or is not an object, so
                // handleData has to accept null.
                handleData(response.optJSONObject("data"), subscriber);
            } else {
                fail(subscriber, status, response.optString("msg"));
            }
        }

        public abstract void handleData(JSONObject data, Subscriber<? super T> subscriber);
    }

    /**
     * Turns a Volley failure into the app's network errors.
     */
    public static class ErrorHandler implements Response.ErrorListener {
        private final Subscriber<?> subscriber;
        private final String tag;

        public ErrorHandler(Subscriber<?> subscriber, String tag) {
            this.subscriber = subscriber;
            this.tag = tag;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.log(tag, "error = " + error);
            // Checks the error types in order: timeout first, then no connection, then everything
            // else, carrying the HTTP status when a response exists.
            if (error instanceof TimeoutError) {
                subscriber.onError(new NetTimeoutException());
            } else if (error instanceof NoConnectionError) {
                subscriber.onError(new NoNetworkException());
            } else {
                // With no response the code is ""; an HTTP 500 gives "500". String.valueOf turns a
                // null message into the text "null".
                String code = error.networkResponse == null ? "" : String.valueOf(error.networkResponse.statusCode);
                subscriber.onError(new ApiException(code, String.valueOf(error.getMessage())));
            }
        }
    }
}
