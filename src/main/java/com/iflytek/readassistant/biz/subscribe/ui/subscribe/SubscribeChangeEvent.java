/*
 * Payload-free signal; every instance has identical fixed arguments, so receivers learn only that
 * something changed.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 用户的订阅列表有变化（订阅、取消订阅或重新同步），在SUBSCRIBE通道上发出
 */
public final class SubscribeChangeEvent extends RouteEvent {

    public SubscribeChangeEvent() {
        super("000000", null);
    }
}
