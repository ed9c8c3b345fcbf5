/*
 * Fetches weather forecasts from the map service's weather endpoint by city name or by
 * coordinates. Both public methods reduce their input to one location string and share
 * fetchWeather, which issues a Volley JsonObjectRequest through NetClient and turns the results
 * array into a list of WeatherVo with a shared Gson.
 */
package com.fenritec.android.model.service;

import com.fenritec.android.config.PathConfig;
import rx.Observable;
import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.model.api.WeatherApi;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.model.net.NetClient;
import com.fenritec.android.util.log.Logger;

import java.util.List;

import org.json.JSONObject;

public class WeatherRepositoryImpl implements WeatherApi {

    private static WeatherRepositoryImpl instance = null;

    private static String tag = WeatherRepositoryImpl.class.getSimpleName();

    private Gson gson = new Gson();

    private WeatherRepositoryImpl() {

    }

    public static WeatherRepositoryImpl getInstance() {

        if (instance == null) {
            instance = new WeatherRepositoryImpl();
        }
        return instance;
    }

    /**
     * Builds a GET query with the location, JSON output and the ak key. On reply, status must be
     * "success", otherwise an ApiException with code "100" is raised; the results array is
     * deserialized as a whole list, one WeatherVo per entry.
     */
    private Observable<List<WeatherVo>> fetchWeather(final String location) {
        return Observable.create(new Observable.OnSubscribe<List<WeatherVo>>() {
            @Override
            public void call(Subscriber<? super List<WeatherVo>> subscriber) {

                try {
                    String requestUrl = new StringBuilder(PathConfig.mapApiUrl + "/")
                            .append("telematics/v3/weather?")
                            .append("location=").append(location).append("&")
                            .append("output=json&")
                            .append("ak=YOUR_BAIDU_MAP_AK")
                            .toString();

                    // This constructor, taking only a URL and the two listeners, sends a GET with
                    // no body.
                    JsonObjectRequest apiRequest = new JsonObjectRequest(requestUrl, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Logger.log(tag, response);

                            String resultStatus = response.optString("status");
                            if (!resultStatus.equals("success")){
                                subscriber.onError(new ApiException("100", "网络出错了"));
                            }else{

                                List<WeatherVo> weatherVoList = gson.fromJson( response.optJSONArray("results").toString(),
                                        new TypeToken<List<WeatherVo>>(){}.getType());
                                subscriber.onNext(weatherVoList);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport failures pass through as the raw VolleyError, not wrapped
                            // in ApiException.
                            subscriber.onError(error);
                        }
                    });

                    NetClient.addApiRequest(apiRequest);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<WeatherVo>> getWeatherByLocation(double latitude, double longitude) {

        // Coordinates become "latitude,longitude" in that order, e.g. 31.2 and 121.5 give
        // "31.2,121.5".
        String postion = latitude + "," + longitude;
        return fetchWeather(postion);
    }

    @Override
    public Observable<List<WeatherVo>> getWeatherByCity(String cityName) {
        return fetchWeather(cityName);
    }
}
