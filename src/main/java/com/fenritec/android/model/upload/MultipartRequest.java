package com.fenritec.android.model.upload;

import com.a.a.n;
import com.a.a.p;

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

import org.a.b.c.a.a.d;
import org.a.b.c.a.a.e;
import org.a.b.c.a.j;

public class MultipartRequest extends n {

    private p.a_2 errorListener = null;
    private p.b_2<String> listener = null;
    private j builder;
    private List<File> files;
    private Map<String, String> params;
    private String fileFieldName;



    /**
     * Single-file form. A null File adds no file part, so only params are sent.
     */
    public MultipartRequest(String url, String fileFieldName, File File, Map<String, String> params, p.b_2<String> listener, p.a_2 errorListener) {
        super(1, url, errorListener);
        builder = new j();
        files =  new ArrayList<>();
        if(File!= null){files.add(File);}
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this.errorListener = errorListener;

        this.params = params;
        // buildEntity reads files, fileFieldName and params, so they must be assigned first. The
        // parts are fixed here, and later changes to the list or map do not change the body.
        buildEntity();
    }

    /**
     * The list is kept as given, not copied. A null or empty list adds no file parts.
     */
    public MultipartRequest(String url, String fileFieldName, List<File> files, Map<String, String> params, p.b_2<String> listener, p.a_2 errorListener) {
        super(1, url, errorListener);
        builder = new j();
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this.errorListener = errorListener;
        this.files = files;

        this.params = params;
        System.out.println(fileFieldName +"-" +files +"-" +params);
        // Same ordering rule as the single-file constructor: every field buildEntity reads is set
        // before this call.
        buildEntity();
    }



    // Adds every file under the same field name, then every parameter as a UTF-8 text part
    private void buildEntity(){
        if(files!=null && files.size()>0) {
            for (File file : files) {

                // Files are added before any text parameter, so they come first in the body.
                // Parameters follow in the map's iteration order.
                builder.a(fileFieldName, new d(file));
            }
        }
        try {
            if(params!=null && params.size()>0) {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    builder.a((String) entry.getKey(),new e((String) entry.getValue(), Charset.forName("UTF-8")));
                }
            }
        }catch (UnsupportedEncodingException e){}
    }

    // Decodes the response body with the charset taken from the response headers
    @Override
    protected p<String> a(com.a.a.j response) {
        String jsonString = "";
        try {
            jsonString = new String(response.b, com.a.a.a.e.a(response.c));
        } catch (UnsupportedEncodingException e) {
            // If the named charset is not supported, the bytes are decoded with the platform
            // default charset instead.
            jsonString = new String(response.b);
        }
        return p.a(jsonString, com.a.a.a.e.a(response));
    }

    @Override
    protected void a(Object o) {
        deliverString((String)o);
    }

    /**
     * The listener given to the constructor must not be null, because it is called without a
     * check.
     */
    protected void deliverString(String response) {
        listener.a(response);
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> headers = super.i();
        // Any empty map is replaced by a new HashMap, not only the shared immutable empty map. An
        // empty result can therefore always take new entries.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    // Content type of the multipart body
    @Override
    public String p() {
        return builder.e().c();
    }

    // Multipart body written out as bytes
    @Override
    public byte[] q() {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On an IOException, the bytes written so far are returned, possibly an empty array.
            builder.a(bos);
        } catch (IOException e) { }
        return bos.toByteArray();
    }
}
