package com.iflytek.readassistant.biz.channel.ui.widget;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 频道编辑页
 */
public interface ChannelEditView {

    /**
     * 界面事件
     */
    void onUiEvent(BaseEvent event);

    /**
     * 显示频道：result为Pair，first为我的频道，second为其他频道
     */
    void onDataLoaded(Object result);

    /**
     * 没有可显示的频道
     */
    void onDataEmpty();

    /**
     * 刷新一个频道的显示（如当前频道）
     */
    void onChannelUpdated(Channel channel);
}
