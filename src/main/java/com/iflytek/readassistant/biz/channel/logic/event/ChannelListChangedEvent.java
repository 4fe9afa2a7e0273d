/*
 * An event with no payload, built with the same "000000" code that RespondCode treats as success.
 */
package com.iflytek.readassistant.biz.channel.logic.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 我的频道列表有变化（在CHANNEL频道上发出）
 */
public final class ChannelListChangedEvent extends RouteEvent {

    public ChannelListChangedEvent() {
        super("000000", "");
    }
}
