/*
 * Serves weather forecasts for a city and remembers whether the weather card should show.
 * Forecasts come from the shared WeatherCache. requestCityWeather goes to the network only when
 * the city's cache is empty or overdue, and sends the request through TaskRunner once a uid
 * exists. The card setting is stored as a flag plus the time it was set. The flag counts only
 * within one day of that time; after that the card shows again.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.weather.event.WeatherResultEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.utils.lang.DateUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 天气model接口实现类
 */
public final class WeatherModelImpl implements WeatherModel {

    /**
     * 天气缓存
     */
    private WeatherCache cache;

    /**
     * All instances share the cache singleton.
     */
    public WeatherModelImpl() {
        cache = WeatherCache.getInstance();
    }

    /**
     * 设置是否需要显示天气卡片
     */
    @Override
    public final void setNeedShowWeatherCard(boolean isShow) {
        Logger.i("WeatherCardStatsHelper", "setNeedShowWeatherCard()| isShow = " + isShow);

        // 记录时间
        long updateTime = System.currentTimeMillis();
        Logger.i("WeatherCardStatsHelper", "setUpdateTime()| updateTime = " + updateTime);
        // The time is stored with every change, so isNeedShowWeatherCard counts its one-day window
        // from the latest call.
        SettingsManager.getSettings("FLYSETTING").putLong("com.iflytek.readassistant.listenreader.KEY_WEATHER_CARD_UPDATE_TIME", updateTime);

        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.listenreader.KEY_WEATHER_CARD_SHOW", isShow);
    }

    @Override
    public final List<WeatherForecast> getCityWeather(String cityCode) {
        Logger.d("WeatherModelImpl", "getCityWeather() | code = " + cityCode);

        // An empty code returns null without touching the cache.
        if (StringUtils.isEmpty(cityCode)) {
            Logger.d("WeatherModelImpl", "getCityWeather() | code is null, return null");
            return null;
        }

        // Only reads the cache; this never starts a request.
        return cache.getForecast(cityCode);
    }

    /**
     * 天气预报获取
     */
    @Override
    public final void requestCityWeather(String cityCode, Callback<List<WeatherForecast>> callback) {
        Logger.d("WeatherModelImpl", "requestCityWeather() | code = " + cityCode);

        // Neither the callback nor an event fires for an empty code.
        if (StringUtils.isEmpty(cityCode)) {
            Logger.d("WeatherModelImpl", "requestCityWeather() | code is null, do nothing");
            return;
        }

        List<WeatherForecast> forecastInfoList = cache.getForecast(cityCode);
        // A non-empty, fresh cache skips the request. Only a WeatherResultEvent with "0" is posted,
        // and the callback is not called.
        if (!CollectionUtils.isEmpty(forecastInfoList) && !WeatherCache.isOverdue(forecastInfoList)) {
            Logger.d("WeatherModelImpl", "requestCityWeather() | forecastInfoList have cache, is not overdue");
            EventBusHelper.getBus(EventBusChannel.WEATHER).post(new WeatherResultEvent("0", ""));
            return;
        }

        // Results go to a ForecastCallback built from this model, the city code and the caller's
        // callback.
        ForecastRequestHelper requestHelper = new ForecastRequestHelper();
        ForecastCallback forecastCallback = new ForecastCallback(this, cityCode, callback);
        Logger.d("GetForecastRequestHelper", "sendRequest()");
        // The type sent is always "1", so only the city code decides whether the request goes out.
        if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty("1")) {
            // The request itself is sent from ForecastUidCallback once TaskRunner has a uid.
            TaskRunner.runWithUid(new ForecastUidCallback(requestHelper, cityCode, "1", forecastCallback));
        } else {
            Logger.d("GetForecastRequestHelper", "sendRequest() | code or type is null");
        }
    }

    @Override
    public final boolean isNeedShowWeatherCard() {
        boolean isNeedShow = true;

        // Reads 0 when the card setting was never changed.
        long updateTime = SettingsManager.getSettings("FLYSETTING").getLong("com.iflytek.readassistant.listenreader.KEY_WEATHER_CARD_UPDATE_TIME", 0L);

        // Example: hiding the card 2 hours ago gives false, while hiding it 2 days ago gives true,
        // since the stored flag is then ignored.
        if (DateUtils.isWithinOneDay(System.currentTimeMillis(), updateTime)) {
            Logger.i("WeatherCardStatsHelper", "isNeedShowWeatherCard()| interval < ONE_DAY");

            // A missing flag defaults to showing the card.
            isNeedShow = SettingsManager.getSettings("FLYSETTING").getBoolean("com.iflytek.readassistant.listenreader.KEY_WEATHER_CARD_SHOW", true);
        } else {
            Logger.i("WeatherCardStatsHelper", "isNeedShowWeatherCard()| interval > ONE_DAY, return ture");
        }

        return isNeedShow;
    }
}
