/*
 * Handles a tap on a city row: it stores the city as the activity's current city and asks the
 * presenter to fetch that city's local channel.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 城市行的点击：选中该城市，取它的本地频道
 */
final class CityItemClickListener implements View.OnClickListener {

    final QuickSlideAdapter adapter;
    final CityItem cityItem;

    CityItemClickListener(QuickSlideAdapter adapter, CityItem cityItem) {
        this.adapter = adapter;
        this.cityItem = cityItem;
    }

    @Override
    public void onClick(View v) {
        // 定位中、定位失败的提示行没有城市，点击不做处理
        if (cityItem == null || cityItem.city == null) {
            Logger.debug("LocalChannelSelectActivity", "onClick()| no city");
            return;
        }
        LocalChannelSelectActivity activity = adapter.activity;
        // currentCity is set even when the presenter is null, so the choice is kept although no
        // request is sent.
        activity.currentCity = cityItem.city;
        if (activity.presenter != null) {
            activity.presenter.selectCity(cityItem.city);
        }
    }
}
