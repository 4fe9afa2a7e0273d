package com.iflytek.readassistant.biz.subscribe.model.article;

/**
 * “关注”频道的文章流，结果以ArticleListEvent在SUBSCRIBE通道上发出
 */
public interface SubscribeArticleManager {

    /**
     * 记下文章的过滤类型（文章流请求不分类型，只在日志中输出）
     */
    void setFilterType(int filterType);

    /**
     * 请求最新的一页
     */
    void requestRefresh();

    /**
     * 请求已显示文章之前的一页
     */
    void requestMore();
}
