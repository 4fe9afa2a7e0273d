/*
 * Result contract for the item body request. ContentSyncRequest passes its listener to
 * GetListenItemContentSyncCallback, which reports through these methods.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.common.entities.ListenItemContentEntity;

import java.util.List;

/**
 * 听单项正文请求（8005）的结果监听
 */
public interface GetListenItemContentListener {

    /**
     * @param listenItems 各听单项的正文，可能为空表
     */
    void onResult(List<ListenItemContentEntity> listenItems);

    void onError(String errorCode);
}
