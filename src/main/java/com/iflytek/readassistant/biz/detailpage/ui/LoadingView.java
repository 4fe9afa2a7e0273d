/*
 * Operations the detail page offers for its loading dialog, play-button refresh and
 * related-article list. showCards defaults to updateArticleList, so an implementer only has to
 * provide the latter.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.common.entities.ArticleItem;

import java.util.List;

/**
 * 详情页的视图：加载框、播放按钮状态和文章下方的相关文章列表
 */
interface LoadingView {

    void showLoadingDialog(String notice);

    void hideLoadingDialog();

    /**
     * 按当前页面是否在播放刷新播放按钮
     */
    void updatePlayButtonState();

    /**
     * 显示文章下方的相关文章
     */
    void updateArticleList(List<ArticleItem> dataList);

    /**
     * 相关文章请求到后显示
     */
    default void showCards(List<ArticleItem> cards) {
        // Delegates straight to updateArticleList; overriding it changes only how fetched cards
        // are shown.
        updateArticleList(cards);
    }
}
