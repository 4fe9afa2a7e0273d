package com.iflytek.readassistant.biz.channel.ui;

import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 频道编辑页中频道的选择
 */
public interface ChannelItemListener {

    /**
     * 非编辑状态下点击了我的频道中的一个频道
     */
    void onChannelSelected(Channel channel);
}
