/*
 * View operations used by DayListenArticlePresenter: the loading, content, error and network-error
 * states, a toast for problems while a list is already showing, and the list view its list
 * presenter fills.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;

/**
 * 随时听文章列表页
 */
interface DayListenArticleContract {

    void showLoading(String tipText);

    void hideLoading();

    /**
     * 显示文章列表
     *
     * @param refreshTheme 是否刷新列表的显示
     */
    void showContent(boolean refreshTheme);

    /**
     * 显示错误，canRetry为是否可重试
     */
    void showError(boolean canRetry, String errorText);

    void showNetworkError();

    ContentListView<ColumnArticleItemView2, ArticleItem> getListView();

    void showToast(String text);
}
