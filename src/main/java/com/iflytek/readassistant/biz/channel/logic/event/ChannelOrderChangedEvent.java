/*
 * A payload-free event with code "000000"; LocalChannelPresenter posts it after making a local
 * channel current.
 */
package com.iflytek.readassistant.biz.channel.logic.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 频道列表未变，但当前频道的位置有变化（如在频道编辑页、城市选择页选中了频道；在CHANNEL频道上发出）
 */
public final class ChannelOrderChangedEvent extends RouteEvent {

    public ChannelOrderChangedEvent() {
        super("000000", "");
    }
}
