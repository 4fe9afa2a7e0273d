/*
 * Answers name lookups against the locally cached subscription list only. containsSubscribe is
 * true exactly when UserSubscriptionCache.findByName returns a non-null entry. Results therefore
 * lag the server until SubscribeController's next sync or SubscribeHelper's next local change.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;

/**
 * 按名称查询用户是否已订阅某个订阅源（查本地的订阅列表，不请求服务端）
 */
public final class SubscribeListCache {
    private static volatile SubscribeListCache instance;

    private SubscribeListCache() {
    }

    public static SubscribeListCache getInstance() {
        if (instance == null) {
            synchronized (SubscribeListCache.class) {
                if (instance == null) {
                    instance = new SubscribeListCache();
                }
            }
        }
        return instance;
    }

    /**
     * @param subscribeName 订阅源名称
     * @return 本地订阅列表中是否有这个名称的订阅源
     */
    public boolean containsSubscribe(String subscribeName) {
        return UserSubscriptionCache.getInstance().findByName(subscribeName) != null;
    }
}
