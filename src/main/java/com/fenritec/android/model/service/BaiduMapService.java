/*
 * Location lookups through the Baidu map web API, returned as lists of LocationResult.
 * getLocationsByCoordinate calls the reverse geocoder and wraps each nearby POI.
 * getLocationsByQuery calls the place search, optionally biased to a point, and
 * getLocationsByAddress is that search with no point. Each call is a cold Observable that queues a
 * Volley JsonObjectRequest on NetClient when subscribed. On a zero status it emits one list and
 * completes; on a nonzero status it emits an ApiException carrying that status, and network errors
 * go to onError.
 */
package com.fenritec.android.model.service;

import com.fenritec.android.config.PathConfig;
import rx.Observable;
import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.model.api.LocationApi;
import com.fenritec.android.model.entity.baidu.GeocoderPoisResult;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.model.entity.baidu.SearchKeyLocationResult;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.ApiRequests;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.util.log.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMapService extends UserTokenUrls implements LocationApi {
    private static BaiduMapService instance = null;
    private final String tag = BaiduMapService.class.getSimpleName();

    /**
     * Ends in "query=", so the encoded search text is appended directly as that parameter's value.
     */
    private String placeUrl = PathConfig.mapApiUrl + "/place/v2/search?query=";
    /**
     * Starts with '&' because it must follow the query value and any location parameter; it also
     * carries the output format and key.
     */
    private String regionSuffix = "&region=%E6%B7%B1%E5%9C%B3&output=json&ak=YOUR_BAIDU_AK";
    /**
     * Ends in "location=", so callers append "lat,lng" directly; pois=1 asks the geocoder to
     * include the nearby-POI array read below.
     */
    private String geocoderUrl = PathConfig.mapApiUrl + "/geocoder/v2/?output=json&ak=YOUR_BAIDU_AK&pois=1&location=";

    private Gson gson = new Gson();

    private BaiduMapService() {

    }

    public static BaiduMapService getInstance() {
        if (instance == null) {
            instance = new BaiduMapService();
        }
        return instance;
    }


    @Override
    public Observable<List<LocationResult>> getLocationsByCoordinate(final double lng, final double lat) {
        return Observable.create(new Observable.OnSubscribe<List<LocationResult>>() {
            @Override
            public void call(final Subscriber<? super List<LocationResult>> subscriber) {
                try {
                    // Latitude comes first, e.g. lat 22.5 and lng 114.0 give
                    // "...location=22.5,114.0", reversing this method's (lng, lat) parameter
                    // order.
                    String urlFinal = geocoderUrl + lat + "," + lng;
                    Logger.log(tag, "url = " + urlFinal);

                    // Built with only a URL and listeners and no request body, which Volley sends
                    // as a GET.
                    NetClient.addApiRequest(new com.android.volley.toolbox.JsonObjectRequest(urlFinal, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Logger.logJson(tag,response);
                            // optInt yields 0 when "status" is absent, so a response without a
                            // status is handled as a success here.
                            int status = response.optInt("status");
                            if(status == 0){
                                JSONObject resultJsonObj = response.optJSONObject("result");
                                JSONArray posisJsonArr = resultJsonObj.optJSONArray("pois");

                                List<GeocoderPoisResult> posiList = gson.fromJson(posisJsonArr.toString(),new TypeToken<List<GeocoderPoisResult>>(){}.getType());
                                List<LocationResult> locationResults = new ArrayList<LocationResult>();
                                // Each POI becomes one LocationResult in the same order, so an
                                // empty "pois" array yields an empty list that is still emitted
                                // and completed.
                                for (int i = 0; i< posiList.size(); i++){
                                    locationResults.add(new LocationResult(posiList.get(i)));
                                }

                                subscriber.onNext(locationResults);
                                subscriber.onCompleted();
                            }else {
                                // The status code becomes the ApiException code as a string, with
                                // an empty message.
                                subscriber.onError(new ApiException(status+"",""));
                            }
                        }
                    }, new ApiRequests.ErrorHandler(subscriber, tag)));
                } catch (Exception e) {
                        subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<LocationResult>> getLocationsByAddress(String address) {
        // useLocation is false, so the zero coordinates passed here never reach the URL.
        return getLocationsByQuery(address, false, 0, 0);
    }

    @Override
    public Observable<List<LocationResult>> getLocationsByQuery(final String query, final boolean useLocation, final double lng, final double lat) {
        // The cast null is only a receiver for the static Observable.create, so nothing is
        // dereferenced; this is the same as Observable.create.
        return ((Observable<List<LocationResult>>) null).create(new Observable.OnSubscribe<List<LocationResult>>() {
            @Override
            public void call(final Subscriber<? super List<LocationResult>> subscriber) {
                try {
                    // With useLocation true, lat 22.5 and lng 114.0 give "&location=22.5,114.0";
                    // otherwise this adds nothing to the URL.
                    String locStr = useLocation?("&location="+lat+","+lng):"";
                    // The query is UTF-8 percent-encoded because it sits straight after "query=".
                    // The region in the suffix (深圳) is encoded the same way; the suffix must stay last.
                    String urlFinal = placeUrl + URLEncoder.encode(query, "UTF-8")+ locStr +  regionSuffix;

                    Logger.log(tag, "url = " + urlFinal);

                    NetClient.addApiRequest(new com.android.volley.toolbox.JsonObjectRequest(urlFinal, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Logger.logJson(tag,response);
                            try {
                                // getInt throws JSONException when "status" is missing or not
                                // numeric, so here a missing status ends in onError rather than
                                // counting as success.
                                int status = response.getInt("status");
                                if(status == 0){
                                    JSONArray resultJsonArr = response.getJSONArray("results");

                                    List<SearchKeyLocationResult> searchKeyLocationResultList = gson.fromJson(resultJsonArr.toString(),new TypeToken<List<SearchKeyLocationResult>>(){}.getType());
                                    List<LocationResult> locationResults = new ArrayList<LocationResult>();
                                    int i = 0;
                                    for (i = 0; i< searchKeyLocationResultList.size(); i++){
                                        //任一结果没有location时，返回空列表
                                        if(searchKeyLocationResultList.get(i).getLocation() == null){
                                            // Results already added are dropped too; e.g. three
                                            // results where the second lacks a location emit an
                                            // empty list, which still completes normally.
                                            locationResults.clear();
                                            break;
                                        }
                                        locationResults.add(new LocationResult(searchKeyLocationResultList.get(i)));
                                    }

                                    subscriber.onNext(locationResults);
                                    subscriber.onCompleted();

                                }else {
                                    subscriber.onError(new ApiException(status+"",""));
                                }
                            } catch (JSONException e) {
                                // Only JSON read failures land here; a Gson parse failure is not a
                                // JSONException and is not caught by this block.
                                Logger.log(tag,"JSONException error = "+ (e == null?"null":e.toString()));
                                subscriber.onError(e);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Logs before forwarding, so network failures from the place search
                            // appear in the log, unlike the coordinate lookup's shared
                            // ErrorHandler.
                            Logger.log(tag,"onErrorResponse error = "+ (error == null?"null":error.toString()));
                            subscriber.onError(error);
                        }
                    }));
                } catch (Exception e) {
                    // URLEncoder.encode or request setup failures end here, and no request is
                    // queued.
                    Logger.log(tag,e.toString());
                    subscriber.onError(e);
                }
            }
        });
    }
}
