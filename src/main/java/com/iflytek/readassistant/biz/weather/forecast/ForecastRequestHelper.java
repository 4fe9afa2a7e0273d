package com.iflytek.readassistant.biz.weather.forecast;

/**
 * 天气预报请求（命令2009）的发起者，由ForecastUidCallback在取得uid后发出请求
 */
final class ForecastRequestHelper {
}
