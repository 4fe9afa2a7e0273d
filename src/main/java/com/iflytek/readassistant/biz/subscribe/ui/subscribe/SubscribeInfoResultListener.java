/*
 * Receives the outcome of SubscribeInfoRequest: either the found source or an error code.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 单个订阅源信息请求的结果回调
 */
public interface SubscribeInfoResultListener {

    void onResult(ArticleSourceInfo subscribeInfo);

    void onError(String errorCode);
}
