/*
 * Final callback for SubscribeController syncs; onResult runs only after the local cache and the
 * id set have been replaced.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

import java.util.List;

/**
 * 用户已订阅列表请求的结果回调
 */
public interface UserSubscribeResultListener {

    /**
     * @param subscribeInfos 用户订阅的订阅源，不为null
     */
    void onResult(List<ArticleSourceInfo> subscribeInfos);

    void onError(String errorCode, long requestId);
}
