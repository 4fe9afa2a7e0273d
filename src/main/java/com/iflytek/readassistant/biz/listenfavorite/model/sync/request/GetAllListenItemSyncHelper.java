/*
 * Builds a full-sync ArticleRequest carrying the client data version and starts it. The listener
 * is wrapped in GetAllListenItemSyncCallback so results and errors reach it, and the request id
 * from startRequest is passed back to the caller.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;

/**
 * 发送全量同步请求（8008）
 */
public final class GetAllListenItemSyncHelper {

    /**
     * @return 请求id；uid未就绪时为-1，错误已交给listener
     */
    public long sendRequest(long version, GetAllListenItemListener listener) {
        ArticleRequest articleRequest = new ArticleRequest();
        articleRequest.version = version;
        return new GetAllListenItemSyncRequest(ReadAssistantApp.getAppContext(), articleRequest,
                new GetAllListenItemSyncCallback(listener)).startRequest();
    }
}
