/*
 * Looks up a single source by name. Each sendRequest builds an ArticleRequest with only subName
 * set and starts a new GetSubscribeInfoRequest, wrapping the stored listener in
 * SubscribeInfoListener. One instance can send many lookups, and all of them report to the same
 * listener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 按名称查询订阅源信息（命令7006），结果交给构造时给的回调。回调以弱引用保存，调用者要持有它
 */
public final class SubscribeInfoRequest {
    private final SubscribeInfoResultListener listener;

    public SubscribeInfoRequest(SubscribeInfoResultListener listener) {
        this.listener = listener;
    }

    /**
     * @param subscribeName 订阅源名称
     */
    public void sendRequest(String subscribeName) {
        Logger.d("GetSubscribeInfoRequestHelper", "sendRequest()| subscribeName = " + subscribeName);
        ArticleRequest request = new ArticleRequest();
        request.subName = subscribeName;
        new GetSubscribeInfoRequest(ReadAssistantApp.getAppContext(), request,
                new SubscribeInfoListener(listener)).startRequest();
    }
}
