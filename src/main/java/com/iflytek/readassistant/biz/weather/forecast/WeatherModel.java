/*
 * Contract for weather data behind WeatherService: cached forecasts are read synchronously, and
 * fresh ones are requested asynchronously, with results reported by event and an optional
 * callback.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 天气数据：城市的天气预报，天气卡片是否显示
 */
public interface WeatherModel {

    /**
     * 设置是否显示天气卡片，一天内有效
     */
    void setNeedShowWeatherCard(boolean isShow);

    /**
     * 缓存中城市的天气预报，没有时为null
     */
    List<WeatherForecast> getCityWeather(String cityCode);

    /**
     * 请求城市的天气预报；缓存未过期时不请求。结果以WeatherResultEvent发出，并交给callback（可为null）
     */
    void requestCityWeather(String cityCode, Callback<List<WeatherForecast>> callback);

    /**
     * Whether the weather card should be shown, as last set through setNeedShowWeatherCard.
     */
    boolean isNeedShowWeatherCard();
}
