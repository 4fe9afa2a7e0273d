package com.iflytek.readassistant.biz.subscribe.ui.article.model;

/**
 * 文章列表的类型，决定列表中条目的来源类型、统计事件和播放类型
 */
public enum ArticleListType {
    /**
     * 首页“关注”频道：订阅源的文章
     */
    home_subscribe,
    /**
     * 首页资讯频道
     */
    home_news,
    /**
     * 订阅源详情页
     */
    subscribe_detail,
    /**
     * 搜索结果
     */
    search,
    /**
     * 热门主题详情页
     */
    theme_detail
}
