/*
 * Fetches weather for a WeatherView through the WeatherRepositoryImpl singleton, either by
 * coordinates or for a fixed city. Each result is routed through a new WeatherCallback, kept in
 * weatherCallback so release can cancel it.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.WeatherApi;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;
import com.fenritec.android.model.service.WeatherRepositoryImpl;
import com.fenritec.android.view.WeatherView;

import java.util.List;

public class WeatherPresenter extends BasePresenter {

    private WeatherApi weatherService;
    private WeatherView view;
    private WeatherCallback weatherCallback;

    public WeatherPresenter(Context mContext, WeatherView view) {
        super(mContext);
        this.view = view;
        weatherService = WeatherRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (weatherCallback != null) {
            weatherCallback.cancel();
        }
    }

    /**
     * Arguments are forwarded to getWeatherByLocation in the same latitude-then-longitude order.
     */
    public void loadWeatherByLocation(double lat, double lngt) {
        weatherCallback = new WeatherCallback();
        dataSource.subscribe(weatherService.getWeatherByLocation(lat, lngt), weatherCallback);
    }

    public void loadShenzhenWeather() {
        weatherCallback = new WeatherCallback();
        // The city is passed as an already percent-encoded string, so no encoding happens here.
        dataSource.subscribe(weatherService.getWeatherByCity("%E6%B7%B1%E5%9C%B3"), weatherCallback);
    }

    private class WeatherCallback extends Subscribers.Subscriber<List<WeatherVo>> {

        /**
         * Any failure shows the same fixed message and ignores the throwable's own message, unlike
         * the other presenters' callbacks.
         */
        @Override
        public void onError(Throwable throwable) {
            if (weatherCallback != null) {
                weatherCallback.cancel();
            }
            if (view != null) {
                view.showWeatherError("网络出错了");
            }
        }

        @Override
        public void onSuccess(List<WeatherVo> weather) {
            if (view != null) {
                view.showWeather(weather);
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }


}
