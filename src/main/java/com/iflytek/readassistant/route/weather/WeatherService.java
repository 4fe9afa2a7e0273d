package com.iflytek.readassistant.route.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 天气模块路由：天气预报数据和列表中的天气卡片
 */
public interface WeatherService {

    /**
     * 是否需要显示天气卡片（用户关闭后一天内不显示）
     */
    boolean isNeedShowWeatherView();

    /**
     * 请求城市的天气预报；结果同时以事件发出
     *
     * @param cityCode 城市行政区划代码
     * @param callback 结果回调，可为null
     */
    void requestCityWeather(String cityCode, Callback<List<WeatherForecast>> callback);

    /**
     * 已缓存的城市天气预报，没有时为null
     */
    List<WeatherForecast> getCityWeather(String cityCode);

    /**
     * 创建天气卡片视图
     */
    View createWeatherView(Context context);

    /**
     * 是否由createWeatherView创建的视图
     */
    boolean isWeatherView(View view);

    /**
     * 在天气卡片中显示天气预报
     */
    void refreshWeatherViewData(View view, List<WeatherForecast> forecastList);
}
