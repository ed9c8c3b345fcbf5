/*
 * Declares weather lookups that each emit a list of WeatherVo, by coordinate or by city name.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;

import java.util.List;

/**
 * 天气
 *
 */
public interface WeatherApi {
    Observable<List<WeatherVo>> getWeatherByLocation(double latitude, double longitude);

    Observable<List<WeatherVo>> getWeatherByCity(String city);
}
