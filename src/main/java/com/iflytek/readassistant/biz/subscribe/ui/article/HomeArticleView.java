/*
 * Contract the home subscribe page offers: whether the subscribe guide is hidden, and the list
 * view to drive.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 首页“关注”页面
 */
public interface HomeArticleView extends BaseView {

    /**
     * 订阅引导是否没有显示
     */
    boolean isGuideHidden();

    ArticleListView getArticleListView();
}
