/*
 * Event holding only a result code and description, built through RouteEvent; it carries no
 * forecast data itself.
 */
package com.iflytek.readassistant.biz.weather.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 天气预报请求的结果（在WEATHER频道上发出）：成功时结果码为"000000"，预报已在天气缓存中
 */
public final class WeatherResultEvent extends RouteEvent {

    public WeatherResultEvent(String errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }
}
