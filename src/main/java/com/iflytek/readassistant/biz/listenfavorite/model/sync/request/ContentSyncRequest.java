/*
 * Requests the body text of one synced listen item. The server id is wrapped in a one-element
 * array on an ArticleRequest and sent through GetListenItemListRequest.
 * GetListenItemContentSyncCallback then routes the result to the listener set with setCallback, so
 * setCallback must come first.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求已同步听单项的正文（8005）
 */
public final class ContentSyncRequest {

    private GetListenItemContentListener callback;

    public void setCallback(GetListenItemContentListener callback) {
        this.callback = callback;
    }

    /**
     * @param itemServerId 听单项的服务端id
     */
    public void request(String itemServerId) {
        Logger.d("ContentSyncRequest", "request() itemServerId = " + itemServerId);
        ArticleRequest articleRequest = new ArticleRequest();
        // A null id is sent as an empty string, so the array always holds exactly one element.
        articleRequest.folderItemSids = new String[]{itemServerId == null ? "" : itemServerId};
        new GetListenItemListRequest(ReadAssistantApp.getAppContext(), articleRequest,
                new GetListenItemContentSyncCallback(callback)).startRequest();
    }
}
