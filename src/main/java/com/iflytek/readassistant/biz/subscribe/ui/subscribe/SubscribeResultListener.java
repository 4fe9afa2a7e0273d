/*
 * Per-page callback for category requests. The requestId matches the value returned by
 * requestCategorySubscribes, which lets a caller drop answers from superseded requests.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

import java.util.List;

/**
 * 订阅源列表（一页）请求的结果回调，带请求id以区分是哪一次请求的结果
 */
public interface SubscribeResultListener {

    /**
     * @param subscribeInfos 订阅源，不为null
     * @param hasMore        是否还有下一页
     * @param requestId      请求id
     */
    void onResult(List<ArticleSourceInfo> subscribeInfos, boolean hasMore, long requestId);

    void onError(String errorCode, long requestId);
}
