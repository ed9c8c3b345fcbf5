/*
 * Builds a Volley POST request whose body is a multipart form: every file goes under one shared
 * field name and every parameter becomes a UTF-8 text part. The entity is assembled once in the
 * constructor, so later changes to the file list or parameter map are not sent. Volley then asks
 * for the content type and body bytes, which come from that entity, and the response bytes are
 * decoded to a string and handed to the success listener.
 */
package com.fenritec.android.model.upload;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class MultipartRequest extends Request {

    private Response.ErrorListener errorListener = null;
    private Response.Listener<String> listener = null;
    private MultipartEntity builder;
    private List<File> files;
    private Map<String, String> params;
    private String fileFieldName;



    public MultipartRequest(String url, String fileFieldName, File File, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST; the error listener goes to the base class, which reports
        // failures.
        super(1, url, errorListener);
        builder = new MultipartEntity();
        files =  new ArrayList<>();
        // A null file is skipped, leaving the request with only text parts.
        if(File!= null){files.add(File);}
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this.errorListener = errorListener;

        this.params = params;
        buildEntity();
    }

    public MultipartRequest(String url, String fileFieldName, List<File> files, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, url, errorListener);
        builder = new MultipartEntity();
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this.errorListener = errorListener;
        // The list is kept by reference; a null list is allowed and simply adds no file parts.
        this.files = files;

        this.params = params;
        System.out.println(fileFieldName +"-" +files +"-" +params);
        buildEntity();
    }



    // Adds every file under the same field name, then every parameter as a UTF-8 text part
    private void buildEntity(){
        // With three files, three parts are added, all named fileFieldName.
        if(files!=null && files.size()>0) {
            for (File file : files) {

                builder.addPart(fileFieldName, new FileBody(file));
            }
        }
        try {
            if(params!=null && params.size()>0) {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    builder.addPart((String) entry.getKey(),new StringBody((String) entry.getValue(), Charset.forName("UTF-8")));
                }
            }
        }catch (UnsupportedEncodingException e){}
    }

    // Decodes the response body with the charset taken from the response headers
    @Override
    protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        String jsonString = "";
        try {
            // If the charset named by the headers is unsupported, the catch falls back to the
            // platform default charset.
            jsonString = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(response.data);
        }
        // Cache headers are parsed from the response so Volley can cache it like any other
        // request.
        return Response.success(jsonString, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Object o) {
        // The cast holds because parseNetworkResponse always produces a String result.
        deliverString((String)o);
    }

    protected void deliverString(String response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // A null or empty header map is replaced by a new HashMap, so the returned map can be
        // added to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    // Content type of the multipart body
    @Override
    public String getBodyContentType() {
        return builder.getContentType().getValue();
    }

    // Multipart body written out as bytes
    @Override
    public byte[] getBody() {

        // The whole entity, files included, is written into memory before sending.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On an IOException, the request fails rather than sending the bytes written so far.
            builder.writeTo(bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }
}
