/*
 * Constants holder that re-exposes ArticleListType values, so == comparisons against a list's type
 * hold. The private constructor blocks instances.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.category;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;

/**
 * 文章列表适配器区分的列表类别，取值就是ArticleListType中的同名值，可与列表的类型直接比较
 */
public final class ArticleCategory {
    public static final ArticleListType home_subscribe = ArticleListType.home_subscribe;
    public static final ArticleListType home_news = ArticleListType.home_news;
    public static final ArticleListType subscribe_detail = ArticleListType.subscribe_detail;
    public static final ArticleListType search = ArticleListType.search;
    public static final ArticleListType theme_detail = ArticleListType.theme_detail;

    private ArticleCategory() {
    }
}
