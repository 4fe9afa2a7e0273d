/*
 * Lets LocalChannelPresenter report to the city selection page, with one callback for each outcome
 * of locating, list loading and local channel fetching.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.data.model.Channel;

import java.util.List;

/**
 * 城市选择的各项结果
 */
interface LocalChannelListener {

    /**
     * 定位结束
     *
     * @param city 定位到的城市（城市列表中的一项）；定位失败或城市不在列表中时为null
     */
    void onLocated(Channel city);

    void onCityListLoaded(List<Channel> cities);

    /**
     * The text given here is ready to show to the user.
     */
    void onCityListFailed(String errorDesc);

    /**
     * 选中城市的本地频道已取到，并已设为我的频道中的本地频道和当前频道
     */
    void onLocalChannelLoaded(Channel channel);

    void onLocalChannelFailed(String errorDesc);
}
