/*
 * Result callback for SubscribeRequestHelper's list requests. The list is raw-typed, so receivers
 * cast its items to ArticleSourceInfo.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.List;

/**
 * 订阅源列表请求（SubscribeRequestHelper）的结果回调
 */
public interface SubscribeRequestListener {

    /**
     * @param subscribeList 订阅源（ArticleSourceInfo），不为null
     * @param hasMore       是否还有下一页
     */
    void onResult(List subscribeList, boolean hasMore);

    void onError(String errorCode, long requestId);
}
