/*
 * View operations that DayListenPresenter drives: the loading, content, error and network-error
 * states, plus the list view that the presenter's ColumnListPresenter fills.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;

/**
 * 随时听页
 */
interface DayListenContract {

    void showLoading(String tipText);

    void hideLoading();

    void showContent();

    /**
     * 显示错误，canRetry为是否可重试
     */
    void showError(boolean canRetry, String errorText);

    void showNetworkError();

    /**
     * 内容包列表
     */
    ContentListView<ColumnArticleItemView2, DayListenArticle> getListView();
}
