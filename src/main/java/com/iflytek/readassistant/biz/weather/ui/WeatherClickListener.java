/*
 * Handles taps on the weather card: the change-city button records an event and opens the local
 * channel selection screen, and the background image only records an event.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;

/**
 * 天气模块点击监听
 */
final class WeatherClickListener implements View.OnClickListener {
  /**
   * Supplies the Context used to start the selection screen.
   */
  final WeatherView weatherView;

  WeatherClickListener(WeatherView view) {
    this.weatherView = view;
  }

  @Override
  public final void onClick(View view) {
    // Any other view id falls through the switch with no action.
    switch (view.getId()) {
      case R.id.weather_card_change_city_btn:
        DataStatisticsHelper.recordOpEvent("FT03048");
        Router.getService(LocalChannelRouter.class).startLocalChannelSelectActivity(weatherView.context);
        break;

      case R.id.weather_card_bg_imageview:
        DataStatisticsHelper.recordOpEvent("FT03050");
        break;
    }
  }
}
