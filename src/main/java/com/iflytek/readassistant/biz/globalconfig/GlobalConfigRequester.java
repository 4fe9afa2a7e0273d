/*
 * Builds a GetGlobalConfigRequest with an empty ArticleRequest body and the application context,
 * and sends it. Replies go through a GlobalConfigResponseHandler wrapping the listener set
 * beforehand. Callers such as GlobalConfigHelper decide when to send.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;

/**
 * GlobalConfig配置请求器
 * 获取内容与避免重复更新由外部控制。
 */
public final class GlobalConfigRequester {
    /**
     * Must be set before sendRequest, because the handler receives whatever value the field holds
     * at that moment; later changes do not reach a request already sent.
     */
    private GlobalConfigListener listener;

    /**
     * 设置结果回调监听器。
     *
     * @param listener 回调监听器。
     */
    public final void setListener(GlobalConfigListener listener) {
        this.listener = listener;
    }

    /**
     * 发起请求。
     *
     * @return 返回唯一请求标识。
     */
    public final long sendRequest() {
        // 封装请求Body
        ArticleRequest articleRequest = new ArticleRequest();
        // 构建Request对象
        Context context = ReadAssistantApp.getAppContext();
        GetGlobalConfigRequest request =
                new GetGlobalConfigRequest(context, articleRequest,
                        new GlobalConfigResponseHandler(listener));
        // 发送请求
        return request.sendRequest();
    }
}
