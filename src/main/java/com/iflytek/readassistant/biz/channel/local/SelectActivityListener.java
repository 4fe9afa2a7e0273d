/*
 * Applies the presenter's results to LocalChannelSelectActivity by setting its fields and calling
 * its static helpers; a loaded local channel closes the page.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 把城市选择的结果显示在城市选择页上
 */
final class SelectActivityListener implements LocalChannelListener {

    final LocalChannelSelectActivity activity;

    SelectActivityListener(LocalChannelSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(Channel city) {
        Logger.debug("LocalChannelSelectActivity", "onLocated()| city = " + city);
        // The match, possibly null, is stored on the activity even before the list is shown, so
        // the refresh in onCityListLoaded can use it.
        activity.selectedCity = city;
        LocalChannelSelectActivity.stopLocating(activity);
        // 城市列表还没取到时，定位结果随列表一起显示
        if (activity.cityLoaded) {
            LocalChannelSelectActivity.refreshCityList(activity);
        }
    }

    @Override
    public void onCityListLoaded(List<Channel> cities) {
        activity.cityList = cities;
        // The page is marked loaded before the refresh; onLocated refreshes only once cityLoaded
        // is set.
        LocalChannelSelectActivity.markCityLoaded(activity);
        LocalChannelSelectActivity.refreshCityList(activity);
    }

    @Override
    public void onCityListFailed(String errorDesc) {
        LocalChannelSelectActivity.showErrorView(activity, errorDesc);
    }

    @Override
    public void onLocalChannelLoaded(Channel channel) {
        LocalChannelSelectActivity.markChannelLoaded(activity);
        activity.finish();
    }

    @Override
    public void onLocalChannelFailed(String errorDesc) {
        // On failure the page stays open, so another city can be tried.
        activity.showToast(errorDesc);
    }
}
