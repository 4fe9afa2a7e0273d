/*
 * Wraps a caller's forecast callback. A result is first cached under the city code, then announced
 * on the WEATHER bus, then passed to the caller. An error is announced with its code and passed on
 * without touching the cache. Because caching comes before posting, event listeners can already
 * read the new forecast from WeatherCache.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.biz.weather.event.WeatherResultEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 天气预报请求的结果：存入天气缓存，发出WeatherResultEvent，再交给调用者
 */
final class ForecastCallback implements Callback<List<WeatherForecast>> {

    final String cityCode;
    final Callback<List<WeatherForecast>> callback;

    ForecastCallback(WeatherModelImpl model, String cityCode, Callback<List<WeatherForecast>> callback) {
        this.cityCode = cityCode;
        this.callback = callback;
    }

    @Override
    public void onResult(List<WeatherForecast> result, long requestId) {
        Logger.d("WeatherModelImpl", "onResult() | code = " + cityCode + ", result = " + result);
        // A null result removes the city's entry rather than storing null, so listeners then find
        // nothing cached.
        WeatherCache.getInstance().putForecast(cityCode, result);
        EventBusHelper.getBus(EventBusChannel.WEATHER).post(new WeatherResultEvent("000000", ""));
        // The caller callback is optional; without it only the cache and the event carry the
        // result.
        if (callback != null) {
            callback.onResult(result, requestId);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("WeatherModelImpl", "onError() | code = " + cityCode + ", errorCode = " + errorCode);
        EventBusHelper.getBus(EventBusChannel.WEATHER).post(new WeatherResultEvent(errorCode, errorDesc));
        if (callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
    }
}
