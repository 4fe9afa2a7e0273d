/*
 * Serializable holder for one day's forecast, filled field by field through setters and read by
 * display code through a few getters. Several getters are named for their display role and not for
 * the field they return: getHighTemp, getLowTemp, getWeatherCode and getWindPower return tempHigh,
 * tempLow, weatherDay and windPowerDay. The current temperature and the picture are not fields.
 * They are looked up on each call in the details map, so they always reflect the map last passed
 * to setDetails.
 */
package com.iflytek.readassistant.route.weather.model;

import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 一天的天气预报
 * <p>
 * 白天的天气和风力用于显示；当前气温和天气图片来自详情（details）中的
 * "temperature"和"pictureUrl"两项。
 */
public class WeatherForecast implements Serializable {
    /**
     * 详情中当前气温的键
     */
    private static final String DETAIL_TEMPERATURE = "temperature";
    /**
     * 详情中天气图片地址的键
     */
    private static final String DETAIL_PICTURE_URL = "pictureUrl";

    /**
     * 日期，毫秒
     */
    private long date;
    /**
     * 星期
     */
    private String week;
    /**
     * 最高气温
     */
    private String tempHigh;
    /**
     * 最低气温
     */
    private String tempLow;
    /**
     * 白天天气代码
     */
    private String weatherDay;
    /**
     * 夜间天气代码
     */
    private String weatherNight;
    /**
     * 风向代码
     */
    private String windDirection;
    /**
     * 白天风力
     */
    private String windPowerDay;
    /**
     * 夜间风力
     */
    private String windPowerNight;
    /**
     * 空气质量指数
     */
    private String aqi;
    /**
     * 空气质量描述
     */
    private String airQuality;
    /**
     * 日出时间
     */
    private String sunrise;
    /**
     * 详情
     */
    private Map<String, String> details;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * 最高气温
     */
    public String getHighTemp() {
        return tempHigh;
    }

    public void setTempHigh(String tempHigh) {
        this.tempHigh = tempHigh;
    }

    /**
     * 最低气温
     */
    public String getLowTemp() {
        return tempLow;
    }

    public void setTempLow(String tempLow) {
        this.tempLow = tempLow;
    }

    /**
     * 白天天气代码
     */
    public String getWeatherCode() {
        return weatherDay;
    }

    public void setWeatherDay(String weatherDay) {
        this.weatherDay = weatherDay;
    }

    public void setWeatherNight(String weatherNight) {
        this.weatherNight = weatherNight;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    /**
     * 白天风力
     */
    public String getWindPower() {
        return windPowerDay;
    }

    public void setWindPowerDay(String windPowerDay) {
        this.windPowerDay = windPowerDay;
    }

    public void setWindPowerNight(String windPowerNight) {
        this.windPowerNight = windPowerNight;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    /**
     * The map is kept by reference, so later changes the caller makes to it show up in
     * getTemperature and getWeatherPicture.
     */
    public void setDetails(Map<String, String> details) {
        this.details = details;
    }

    /**
     * 当前气温，详情中没有时为null
     */
    public String getTemperature() {
        // A null map and a missing key both give null; an empty string stored under the key is
        // returned as it is.
        return details != null ? details.get(DETAIL_TEMPERATURE) : null;
    }

    /**
     * 天气图片，详情中没有图片地址时为null
     */
    public ArticleImageInfo getWeatherPicture() {
        String url = details != null ? details.get(DETAIL_PICTURE_URL) : null;
        // An empty URL is treated like a missing one, so callers get either null or a picture
        // whose URL is non-empty.
        if (url == null || url.length() == 0) {
            return null;
        }
        // A new ArticleImageInfo is built on every call, with only its URL set.
        ArticleImageInfo picture = new ArticleImageInfo();
        picture.setUrl(url);
        return picture;
    }

    @Override
    public String toString() {
        // Only the date, the two temperatures and the day weather code are printed; the details
        // map and the other fields are left out.
        return "WeatherForecast{date=" + date + ", tempHigh='" + tempHigh + "', tempLow='" + tempLow
                + "', weatherDay='" + weatherDay + "'}";
    }
}
