/*
 * Immutable pair of display text and icon resource id for one weather code, read directly through
 * package-private fields.
 */
package com.iflytek.readassistant.biz.weather.code;

/**
 * 一个天气代码的文字和图标
 */
final class WeatherCodeInfo {

    /**
     * 天气文字，如"小雨"
     */
    final String description;
    /**
     * 天气图标
     */
    final int iconRes;

    WeatherCodeInfo(WeatherCodeHelper helper, String description, int iconRes) {
        this.description = description;
        this.iconRes = iconRes;
    }
}
