package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;

import java.util.List;

/**
 * 天气
 *
 */
public interface WeatherApi {
    /**
     * Both lookups return a list, one by coordinates and one by city name.
     */
    a_2<List<WeatherVo>> getWeatherByLocation(double latitude, double longitude);

    a_2<List<WeatherVo>> getWeatherByCity(String city);
}
