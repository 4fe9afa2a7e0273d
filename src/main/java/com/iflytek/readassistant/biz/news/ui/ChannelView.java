/*
 * Page contract a presenter drives: it exposes its article list view, a delayed list refresh and
 * top-of-list state, and accepts its presenter.
 */
package com.iflytek.readassistant.biz.news.ui;

import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;

/**
 * 一个资讯频道的页面
 */
public interface ChannelView {

    ArticleListView getArticleListView();

    /**
     * 刷新文章列表
     */
    void refreshList(int delaySecond);

    /**
     * 列表是否在顶端
     */
    boolean isAtTop();

    /**
     * 设置页面的presenter，页面的频道取自它
     */
    void setPresenter(NewsView presenter);
}
