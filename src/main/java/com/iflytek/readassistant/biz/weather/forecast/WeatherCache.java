/*
 * Process-wide in-memory forecast store keyed by city code, created lazily. Lists are copied on
 * the way in and out, and all access is synchronized. Callers therefore cannot change stored
 * lists, and concurrent reads and writes don't see a partly updated map. isOverdue decides whether
 * a list still covers today.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天气预报的内存缓存，按城市代码保存
 */
public final class WeatherCache {

    /**
     * volatile so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WeatherCache instance;

    private final Map<String, List<WeatherForecast>> forecasts = new HashMap<String, List<WeatherForecast>>();

    private WeatherCache() {
    }

    public static WeatherCache getInstance() {
        if (instance == null) {
            synchronized (WeatherCache.class) {
                if (instance == null) {
                    instance = new WeatherCache();
                }
            }
        }
        return instance;
    }

    /**
     * 城市的天气预报（副本），没有时为null
     */
    public synchronized List<WeatherForecast> getForecast(String cityCode) {
        List<WeatherForecast> list = forecasts.get(cityCode);
        // Returns a copy, so callers' changes stay out of the cache.
        return list == null ? null : new ArrayList<WeatherForecast>(list);
    }

    public synchronized void putForecast(String cityCode, List<WeatherForecast> list) {
        // Null clears the city instead of storing null, so a null from getForecast always means
        // nothing is cached.
        if (list == null) {
            forecasts.remove(cityCode);
        } else {
            forecasts.put(cityCode, new ArrayList<WeatherForecast>(list));
        }
    }

    /**
     * 预报是否过期：其中没有今天的预报（是以前取到的）
     */
    public static boolean isOverdue(List<WeatherForecast> list) {
        // A null or empty list counts as overdue.
        if (CollectionUtils.isEmpty(list)) {
            return true;
        }
        long now = System.currentTimeMillis();
        for (WeatherForecast forecast : list) {
            // One forecast dated today keeps the list current, and null entries are skipped.
            // Example: a list covering days D to D+2 is current on D, D+1 and D+2 and overdue from
            // D+3.
            if (forecast != null && DateUtils2.isSameDay(now, forecast.getDate())) {
                return false;
            }
        }
        return true;
    }
}
