/*
 * Shows a weather card with today's current, high and low temperatures, a combined
 * weather-and-wind line and a background picture, plus tomorrow's high, low, text and icon. The
 * constructor inflates the card layout, finds its child views and attaches one
 * WeatherClickListener to both the background and the change-city button. refreshData picks the
 * entry dated today, or the first entry if none is, and takes the next entry as tomorrow. It then
 * fills the views through WeatherCodeHelper, Glide and SkinHelper.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.weather.code.WeatherCodeHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.weather.model.WeatherForecast;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

public class WeatherView extends FrameLayout {

    /**
     * Package-private so WeatherClickListener can read it when starting an activity.
     */
    Context context;
    
    //ui
    private ImageView backgroundImage;
    private View changeCityButton;
    private TextView todayTemperature, todayHighestTemp, todayLowestTemp, todayDesc;
    private ImageView tomorrowIcon;
    private TextView tomorrowHighestTemp, tomorrowLowestTemp, tomorrowDesc;
    
    // 模块点击事件
 	private View.OnClickListener clickListener = new WeatherClickListener(this);
    
	public WeatherView(Context context) {
		this(context, null);
	}

	public WeatherView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflates into this FrameLayout, so the findViewById calls below can find the card's
		// children only after this line.
		LayoutInflater.from(context).inflate(R.layout.ra_view_weather_card, this);
		backgroundImage = (ImageView) findViewById(R.id.weather_card_bg_imageview);
		changeCityButton = (View) findViewById(R.id.weather_card_change_city_btn);
		
		todayTemperature = (TextView) findViewById(R.id.weather_card_today_temperature);
		todayHighestTemp = (TextView) findViewById(R.id.weather_card_today_highest_temp);
		todayLowestTemp = (TextView) findViewById(R.id.weather_card_today_lowest_temp);
		todayDesc = (TextView) findViewById(R.id.weather_card_today_desc);
		
		tomorrowIcon = (ImageView) findViewById(R.id.weather_card_tomorrow_icon);
		tomorrowHighestTemp = (TextView) findViewById(R.id.weather_card_tomorrow_highest_temp);
		tomorrowLowestTemp = (TextView) findViewById(R.id.weather_card_tomorrow_lowest_temp);
		tomorrowDesc = (TextView) findViewById(R.id.weather_card_tomorrow_desc);
		
		backgroundImage.setOnClickListener(clickListener);
		changeCityButton.setOnClickListener(clickListener);
		
	}



	/**
	 * 刷新天气信息
	 */
	public final void refreshData(List<WeatherForecast> forecastList) {
		Logger.d("WeatherView", "refreshData() | forecastInfoList = " + forecastList);
		// A null or empty list leaves every view as it was.
		if (CollectionUtils.isEmpty((Collection<?>) forecastList))
			return;
		// 找到当前日期
		final long currentTimeMillis = System.currentTimeMillis();
		int index = 0;
		boolean isTodayDataExist = false;
		for (index = 0; index < forecastList.size(); index++) {
			WeatherForecast forecast = forecastList.get(index);
			// A null entry met before today's entry aborts the whole refresh and leaves all views
			// unchanged.
			if (forecast == null)
				return;
			if (DateUtils2.isSameDay(currentTimeMillis, forecast.getDate())) {
				isTodayDataExist = true;
				break;
			}
		}
		// 没有今天的数据时从第一条开始
		if (!isTodayDataExist) {
			// When no entry matches, the loop leaves index equal to the list size, so without this
			// reset the get below would read past the end. Example: three entries, none dated
			// today, so the loop ends at 3 and the reset makes it 0.
			index = 0;
		}
		int nextIndex = index + 1;
			// 获取今日数据
			WeatherForecast todayForecast = forecastList.get(index);
			
			// 获取明天数据
			WeatherForecast tomorrowForecast = null;
			// If today's entry is the last one, tomorrow stays null and the tomorrow views keep
			// their earlier text and icon. Example: three entries with today at index 2, so
			// nextIndex 3 is not below 3.
			if (nextIndex < forecastList.size()) {
				tomorrowForecast = forecastList.get(nextIndex);
			}
			
			//check data is exist or not before update
			if(todayForecast != null){
					//update textview
					todayTemperature.setText(todayForecast.getTemperature() + "℃");
					todayHighestTemp.setText(todayForecast.getHighTemp() + "℃");
					todayLowestTemp.setText(todayForecast.getLowTemp() + "℃");
					todayDesc.setText(WeatherCodeHelper.getInstance().describe(todayForecast));
					
					// With no picture an empty url goes to Glide, and both the placeholder and the
					// error image are the default weather drawable.
					String weatherPicUrl = "";
					if (todayForecast.getWeatherPicture() != null) {
						weatherPicUrl = todayForecast.getWeatherPicture().getUrl();
					}
					
					GlideRequestHelper.wrap(Glide.with(getContext()))
					.load(weatherPicUrl)
					.asBitmap()
					.dontAnimate()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.placeholder(R.drawable.ra_ic_weather_default)
					.error(R.drawable.ra_ic_weather_default)
					.into(backgroundImage);
				}
				if(tomorrowForecast != null){
					tomorrowHighestTemp.setText(tomorrowForecast.getHighTemp() + "℃" );
					tomorrowLowestTemp.setText(tomorrowForecast.getLowTemp() + "℃");
					tomorrowDesc.setText(WeatherCodeHelper.getInstance().getWeatherDesc(tomorrowForecast));
					
					// Can be 0 when the code has no table entry, and that value is passed straight
					// to the skin attribute.
					int weatherIconRes = WeatherCodeHelper.getInstance().getWeatherIconRes(tomorrowForecast);
					SkinHelper.with(tomorrowIcon).setAttr("src", weatherIconRes).apply(false);
				}
	}
}
