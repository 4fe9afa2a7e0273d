package com.iflytek.readassistant.route.channel;

import android.content.Context;

import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 本地（城市）频道模块路由
 */
public interface LocalChannelRouter {

    /**
     * 是否本地频道
     */
    boolean isLocalChannel(Channel channel);

    /**
     * 检查所在城市是否变化，变化时提示切换本地频道
     */
    void checkLocationChange(Context context);

    /**
     * 打开城市选择页
     */
    void startLocalChannelSelectActivity(Context context);
}
