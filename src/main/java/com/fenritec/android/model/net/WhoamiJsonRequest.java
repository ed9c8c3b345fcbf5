/*
 * Lets callers pass a server path instead of a full URL while keeping the token header of the
 * parent request. The four-argument constructor sends no body and delegates to the five-argument
 * one.
 */
package com.fenritec.android.model.net;

import com.android.volley.Response;
import com.fenritec.android.config.PathConfig;

import org.json.JSONObject;

/**
 * AuthJsonRequest that also takes URLs relative to PathConfig.baseUrl.
 */
public class WhoamiJsonRequest extends AuthJsonRequest {

    public WhoamiJsonRequest(int method, String url,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, null, listener, errorListener);
    }

    public WhoamiJsonRequest(int method, String url, String jsonBody,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only a URL beginning with "/" is prefixed, so "/user/info" becomes PathConfig.baseUrl +
        // "/user/info" and a full URL passes unchanged. url must not be null, since startsWith is
        // called on it.
        super(method, url.startsWith("/") ? PathConfig.baseUrl + url : url, jsonBody, listener, errorListener);
    }
}
