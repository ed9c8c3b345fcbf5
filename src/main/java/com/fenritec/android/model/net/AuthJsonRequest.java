/*
 * Builds Volley requests that send a string JSON body and parse the reply into a JSONObject.
 * Headers start as a copy of the base request's headers. When UserPrefs holds a non-empty access
 * ticket, the ticket is added to them. The ticket is read each time getHeaders runs, not when the
 * request is built, so a login or logout after queueing is picked up.
 */
package com.fenritec.android.model.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.fenritec.android.model.account.UserPrefs;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON request that carries the user's token in the JUSERTOKEN header when there is one.
 */
public class AuthJsonRequest extends JsonRequest<JSONObject> {

    public AuthJsonRequest(int method, String url, String jsonBody,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh HashMap is filled from the base headers, so the put below never writes into the
        // map the base class returned.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        String token = UserPrefs.getInstance().getAccessTicket();
        // A null or empty ticket sends no JUSERTOKEN header at all, rather than an empty one.
        if (token != null && !token.isEmpty()) {
            headers.put("JUSERTOKEN", token);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to PROTOCOL_CHARSET
            // when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure here, whether in decoding or because the body is not a JSON object,
            // reaches the error listener as a ParseError wrapping the cause.
            return Response.error(new ParseError(e));
        }
    }
}
