/*
 * Turns a protobuf forecast response into a list of WeatherForecast objects, copying each forecast
 * entry field by field and parsing its details string with JsonUtils. The callback given to the
 * constructor is handed to the ProtobufResultHandler base.
 */
package com.iflytek.readassistant.biz.weather.forecast;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ForecastItem;
import com.iflytek.readassistant.dependency.generated.proto.message.ForecastResponse;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Protobuf 返回结果转换为 VO
 */

final class ForecastResponseConverter extends ProtobufResultHandler {

    /**
     * ForecastUidCallback creates one converter per request, passing the callback that should get
     * the list.
     */
    public ForecastResponseConverter(Callback dataCallback) {
        super(dataCallback);
    }

    /**
     * 返回结果转换
     *
     * @param response 网络请求实体
     * @return response body that user care about
     */
    @Override
    protected final Object parseResult(Object response) {
        // The response must be a ForecastResponse; the cast throws for any other type.
        ForecastResponse protoEntity = (ForecastResponse) response;
        ForecastItem[] forecasts = protoEntity.forecasts;
        List<WeatherForecast> forecastList = null;
        // A null array yields null rather than an empty list, while an empty array yields an empty
        // list.
        if (forecasts != null) {
            forecastList = new ArrayList<WeatherForecast>();
            for (ForecastItem forecast : forecasts) {
                WeatherForecast forecastInfo = null;
                // Null entries are skipped, so the list can be shorter than the array: three
                // entries with one null give two forecasts.
                if (forecast != null) {
                    forecastInfo = new WeatherForecast();
                    forecastInfo.setDate(forecast.date);
                    forecastInfo.setWeek(forecast.week);
                    forecastInfo.setTempHigh(forecast.tempHigh);
                    forecastInfo.setTempLow(forecast.tempLow);
                    forecastInfo.setWeatherDay(forecast.weatherDay);
                    forecastInfo.setWeatherNight(forecast.weatherNight);
                    forecastInfo.setWindDirection(forecast.windDirection);
                    forecastInfo.setWindPowerDay(forecast.windPowerDay);
                    forecastInfo.setWindPowerNight(forecast.windPowerNight);
                    forecastInfo.setAqi(forecast.aqi);
                    forecastInfo.setSunrise(forecast.sunrise);
                    forecastInfo.setAirQuality(forecast.airQuality);
                    forecastInfo.setDetails(JsonUtils.parse(forecast.details));
                }
                if (forecastInfo != null) {
                    forecastList.add(forecastInfo);
                }
            }
        }
        return forecastList;
    }
}
