package com.iflytek.readassistant.biz.explore.ui.hot;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 订阅状态变化的观察者，通过SubscribeStateDispatcher登记
 */
public interface SubscribeStateObserver {

    /**
     * @param sourceInfo 状态变化后的订阅源，isSubscribed()为新状态
     */
    void onSubscribeStateChanged(ArticleSourceInfo sourceInfo);
}
