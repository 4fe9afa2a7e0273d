/*
 * Exposes the weather feature through the WeatherService route. Data calls go unchanged to one
 * WeatherModelImpl owned by this instance. The card view is always a new WeatherView, and views
 * passed in are recognised or refreshed only when they are WeatherView instances.
 */
package com.iflytek.readassistant.biz.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.forecast.WeatherModel;
import com.iflytek.readassistant.biz.weather.forecast.WeatherModelImpl;
import com.iflytek.readassistant.biz.weather.ui.WeatherView;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 天气模块（路由WeatherService的实现）：天气数据交给WeatherModelImpl，卡片为WeatherView
 */
public final class WeatherModuleImpl implements WeatherService {

    private final WeatherModel model = new WeatherModelImpl();

    @Override
    public boolean isNeedShowWeatherView() {
        // The service's isNeedShowWeatherView maps directly to the model's card-visibility flag.
        return model.isNeedShowWeatherCard();
    }

    @Override
    public void requestCityWeather(String cityCode, Callback<List<WeatherForecast>> callback) {
        model.requestCityWeather(cityCode, callback);
    }

    @Override
    public List<WeatherForecast> getCityWeather(String cityCode) {
        return model.getCityWeather(cityCode);
    }

    @Override
    public View createWeatherView(Context context) {
        return new WeatherView(context);
    }

    @Override
    public boolean isWeatherView(View view) {
        return view instanceof WeatherView;
    }

    @Override
    public void refreshWeatherViewData(View view, List<WeatherForecast> forecastList) {
        // Views of any other type are ignored, so callers can pass any row view.
        if (view instanceof WeatherView) {
            ((WeatherView) view).refreshData(forecastList);
        }
    }
}
