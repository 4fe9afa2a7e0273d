/*
 * Result contract for the full sync request. GetAllListenItemSyncHelper wraps the listener in
 * GetAllListenItemSyncCallback. FullUpdateTask implements it and casts categories to DocumentSet
 * and items to DocumentItem.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.common.entities.ListenRelationEntity;

import java.util.List;

/**
 * 全量同步请求（8008）的结果监听
 */
public interface GetAllListenItemListener {

    /**
     * @param categories 听单（DocumentSet）
     * @param items      听单项（DocumentItem）
     * @param relations  听单项与听单的关联（按服务端id），可含null
     * @param version    服务端数据版本
     */
    void onResult(List categories, List items, List<ListenRelationEntity> relations, long version);

    void onError(String errorCode);
}
