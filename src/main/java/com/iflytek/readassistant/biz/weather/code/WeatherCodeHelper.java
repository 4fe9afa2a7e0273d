/*
 * Turns the weather and wind-direction codes of a WeatherForecast into Chinese display text and a
 * drawable resource id. The constructor fills two static tables: one maps two-digit weather codes
 * to a WeatherCodeInfo holding text and icon, the other maps one-digit wind-direction codes to a
 * direction name. The static lookups read those tables directly, so they find entries only after
 * an instance has been built. Callers in WeatherView reach them through getInstance(), which
 * builds the shared instance first. Empty or unknown codes give null, an empty string or 0 rather
 * than throwing.
 */
package com.iflytek.readassistant.biz.weather.code;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

/**
 * 天气代号转换辅助类
 */
public class WeatherCodeHelper {

	/**
	 * Created lazily by getInstance(); creating it is what fills the two static tables.
	 */
	private static WeatherCodeHelper instance = null;
	/**
	 * Keys are two-digit, zero-padded strings such as "07", so a code sent as "7" finds no entry;
	 * they run from "00" to "35", plus "53".
	 */
	private static HashMap<String, WeatherCodeInfo> weatherInfoMap = new HashMap<String, WeatherCodeInfo>();
	/**
	 * Keys are the single digits "0" to "9", matched against WeatherForecast.getWindDirection().
	 */
	private static HashMap<String, String> windDirectionMap = new HashMap<String, String>();

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * constructing an instance.
	 */
	public static WeatherCodeHelper getInstance(){
		if(instance == null){
			synchronized (WeatherCodeHelper.class) {
				if(instance == null){
					instance = new WeatherCodeHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Public, so each extra construction puts every entry into the shared static tables again,
	 * replacing it with an equal one.
	 */
	public WeatherCodeHelper(){
		weatherInfoMap.put("00", new WeatherCodeInfo(this, "晴", R.drawable.ra_ic_weather_sunny));
		weatherInfoMap.put("01", new WeatherCodeInfo(this, "多云", R.drawable.ra_ic_weather_cloudy));
		weatherInfoMap.put("02", new WeatherCodeInfo(this, "阴", R.drawable.ra_ic_weather_cloudy));
		weatherInfoMap.put("03", new WeatherCodeInfo(this, "阵雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("04", new WeatherCodeInfo(this, "雷阵雨", R.drawable.ra_ic_weather_thunder_shower));
		weatherInfoMap.put("05", new WeatherCodeInfo(this, "雷阵雨并伴有冰雹", R.drawable.ra_ic_weather_thunder_shower));
		weatherInfoMap.put("06", new WeatherCodeInfo(this, "雨夹雪", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("07", new WeatherCodeInfo(this, "小雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("08", new WeatherCodeInfo(this, "中雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("09", new WeatherCodeInfo(this, "大雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("10", new WeatherCodeInfo(this, "暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("11", new WeatherCodeInfo(this, "大暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("12", new WeatherCodeInfo(this, "特大暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("13", new WeatherCodeInfo(this, "阵雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("14", new WeatherCodeInfo(this, "小雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("15", new WeatherCodeInfo(this, "中雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("16", new WeatherCodeInfo(this, "大雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("17", new WeatherCodeInfo(this, "暴雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("18", new WeatherCodeInfo(this, "雾", R.drawable.ra_ic_weather_haze));
		weatherInfoMap.put("19", new WeatherCodeInfo(this, "冻雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("20", new WeatherCodeInfo(this, "沙尘暴", R.drawable.ra_ic_weather_sand_storm));
		weatherInfoMap.put("21", new WeatherCodeInfo(this, "小雨-中雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("22", new WeatherCodeInfo(this, "中雨-大雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("23", new WeatherCodeInfo(this, "大雨-暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("24", new WeatherCodeInfo(this, "暴雨-大暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("25", new WeatherCodeInfo(this, "大暴雨-特大暴雨", R.drawable.ra_ic_weather_rain));
		weatherInfoMap.put("26", new WeatherCodeInfo(this, "小雪-中雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("27", new WeatherCodeInfo(this, "中雪-大雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("28", new WeatherCodeInfo(this, "大雪-暴雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("29", new WeatherCodeInfo(this, "浮尘", R.drawable.ra_ic_weather_sand_storm));
		weatherInfoMap.put("30", new WeatherCodeInfo(this, "扬沙", R.drawable.ra_ic_weather_sand_storm));
		weatherInfoMap.put("31", new WeatherCodeInfo(this, "强沙尘暴", R.drawable.ra_ic_weather_sand_storm));
		weatherInfoMap.put("32", new WeatherCodeInfo(this, "飑", R.drawable.ra_ic_weather_sunny));
		weatherInfoMap.put("33", new WeatherCodeInfo(this, "龙卷风", R.drawable.ra_ic_weather_sunny));
		weatherInfoMap.put("34", new WeatherCodeInfo(this, "弱高吹雪", R.drawable.ra_ic_weather_snow));
		weatherInfoMap.put("35", new WeatherCodeInfo(this, "轻雾", R.drawable.ra_ic_weather_haze));
		weatherInfoMap.put("53", new WeatherCodeInfo(this, "霾", R.drawable.ra_ic_weather_haze));
		windDirectionMap.put("0", "无风向");
		windDirectionMap.put("1", "东北");
		windDirectionMap.put("2", "东");
		windDirectionMap.put("3", "东南");
		windDirectionMap.put("4", "南");
		windDirectionMap.put("5", "西南");
		windDirectionMap.put("6", "西");
		windDirectionMap.put("7", "西北");
		windDirectionMap.put("8", "北");
		windDirectionMap.put("9", "旋转不定");
	}

	/**
	 * Builds today's full line: the weather text, then "·<direction>风" and "·<power>级" when each
	 * is present. Example: code "01", direction "2" and power "3" give "多云·东风·3级", while unknown
	 * code "99" with direction "4" and no power gives "·南风". Returns null for a null forecast or
	 * an empty weather code.
	 */
	public static String describe(WeatherForecast mWeatherData) {
		String description = null;
		if (null != mWeatherData) {
			String wDay = mWeatherData.getWeatherCode();
			if (StringUtils.isEmpty((CharSequence) wDay)) return description;
			description = weatherInfoMap.get(wDay) == null ?  "" : weatherInfoMap.get(wDay).description;
			// An unknown or null direction code yields null here, which skips the wind part below.
			String windDesc = windDirectionMap.get(mWeatherData.getWindDirection());
			String windPower = mWeatherData.getWindPower();
			// Covers a table entry whose own description is null or empty, so the appends below
			// never start from null.
			if (StringUtils.isEmpty((CharSequence) description)) description = "";
			if (!StringUtils.isEmpty((CharSequence) windDesc))
				description += "·" + windDesc + "风";
			if (!StringUtils.isEmpty((CharSequence) windPower))
				description += "·" + windPower + "级";
		}

		return description;
	}

	/**
	 * Weather text alone: null for a null forecast or an empty code, and "" for a code with no
	 * table entry.
	 */
	public static String getWeatherDesc(WeatherForecast mWeatherData){
		String weatherdDesc = null;
		if (null != mWeatherData) {
			String wDay = mWeatherData.getWeatherCode();
			if (StringUtils.isEmpty((CharSequence) wDay)) return weatherdDesc;
			weatherdDesc = weatherInfoMap.get(wDay) == null ?  "" : weatherInfoMap.get(wDay).description;
		}
		return weatherdDesc;
	}

	/**
	 * Returns 0 when there is no forecast, no code or no table entry, so callers get 0 instead of
	 * a drawable id in those cases.
	 */
	public static int getWeatherIconRes(WeatherForecast mWeatherData){
		int iconRes = 0;
		if (null != mWeatherData) {
			String wDay = mWeatherData.getWeatherCode();
			if (StringUtils.isEmpty((CharSequence) wDay)) return iconRes;
			if (null != weatherInfoMap.get(wDay))
				iconRes = weatherInfoMap.get(wDay).iconRes;
		}

		return iconRes;
	}


}
