/*
 * Immutable event for one news channel's article result. It holds the channel id, how the request
 * was made, the articles and whether they came from the local cache, plus the error fields kept by
 * RouteEvent. isCache and isFromLocal both return the same cache flag.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entity.RefreshType;

import java.util.List;

/**
 * 一个资讯频道的文章结果（服务端的或缓存的），在EXPLORE通道上发出
 */
public final class ExploreNewsEvent extends RouteEvent {
    private final String channelId;
    private final RefreshType refreshType;
    private final List<ArticleItem> items;
    private final boolean cache;

    public ExploreNewsEvent(String errorCode, String errorDesc, String channelId, RefreshType refreshType,
                            List<ArticleItem> items, boolean cache) {
        super(errorCode, errorDesc);
        this.channelId = channelId;
        this.refreshType = refreshType;
        this.items = items;
        this.cache = cache;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * 请求的方式，缓存结果为null
     */
    public RefreshType getRefreshType() {
        return refreshType;
    }

    public List<ArticleItem> getItems() {
        // Returned exactly as stored and may be null, as toString allows.
        return items;
    }

    /**
     * 是否本地缓存的文章
     */
    public boolean isCache() {
        return cache;
    }

    /**
     * 结果是否来自本地（缓存），否则来自服务端
     */
    public boolean isFromLocal() {
        return cache;
    }

    @Override
    public String toString() {
        // Logs the list size rather than the articles, printing 0 for a null list.
        return "ExploreNewsEvent{channelId='" + channelId + "', code=" + getErrorCode() + ", refreshType="
                + refreshType + ", items=" + (items == null ? 0 : items.size()) + ", cache=" + cache + '}';
    }
}
