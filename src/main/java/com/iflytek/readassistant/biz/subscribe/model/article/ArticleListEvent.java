/*
 * Immutable result of one article feed request. The error code and description go to RouteEvent,
 * while the request type, the article cards and the has-more flag are kept here for the receiver.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleItem;

import java.util.List;

/**
 * “关注”频道文章流的一次请求结果，在SUBSCRIBE通道上发出
 */
public final class ArticleListEvent extends RouteEvent {
    /**
     * 刷新
     */
    public static final int REQUEST_REFRESH = 1;
    /**
     * 加载更多
     */
    public static final int REQUEST_MORE = 2;

    private final int requestType;
    private final List<ArticleItem> articles;
    /**
     * Error events posted by SubscribeArticleManagerImpl carry null articles and false here.
     */
    private final boolean hasMore;

    public ArticleListEvent(String errorCode, String errorDesc, int requestType, List<ArticleItem> articles,
                            boolean hasMore) {
        super(errorCode, errorDesc);
        this.requestType = requestType;
        this.articles = articles;
        this.hasMore = hasMore;
    }

    /**
     * REQUEST_REFRESH或REQUEST_MORE
     */
    public int getRequestType() {
        return requestType;
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * 是否本地缓存的结果；文章流不缓存，总是服务端的结果
     */
    public boolean isFromCache() {
        return false;
    }

    /**
     * 刷新得到的是最新的一页，显示前先清空列表
     */
    public boolean isNeedClear() {
        // Any other type, including REQUEST_MORE, means the receiver appends. For example, type 2
        // returns false.
        return requestType == REQUEST_REFRESH;
    }

    @Override
    public String toString() {
        // Prints the article count rather than the list, with 0 for a null list.
        return "ArticleListEvent{code=" + getErrorCode() + ", requestType=" + requestType
                + ", articles=" + (articles == null ? 0 : articles.size()) + ", hasMore=" + hasMore + '}';
    }
}
