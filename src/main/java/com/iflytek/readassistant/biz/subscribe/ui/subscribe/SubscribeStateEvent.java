/*
 * Carries the very ArticleSourceInfo that changed, not a copy. Its isSubscribed flag may therefore
 * be flipped again later, for example by a rollback after a failed server update.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 一个订阅源的订阅状态变化（订阅或取消订阅），在SUBSCRIBE通道上发出
 */
public final class SubscribeStateEvent extends RouteEvent {
    /**
     * 状态变化后的订阅源，isSubscribed()为新状态
     */
    public final ArticleSourceInfo subscribeInfo;

    public SubscribeStateEvent(ArticleSourceInfo subscribeInfo) {
        super("000000", null);
        this.subscribeInfo = subscribeInfo;
    }
}
