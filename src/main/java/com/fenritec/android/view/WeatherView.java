/*
 * Delivers the forecast as a list of weather value objects, or an error message.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.weather.WeatherVo;

import java.util.List;

/**
 * Weather forecast.
 */
public interface WeatherView {

    void showWeather(List<WeatherVo> weather);

    void showWeatherError(String message);
}
