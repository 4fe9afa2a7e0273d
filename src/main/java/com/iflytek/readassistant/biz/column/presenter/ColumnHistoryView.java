/*
 * Lists what the history page must provide: state screens for loading, content, error and network
 * error, toasts, and the list view the presenter fills.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;

/**
 * 往期文章页
 */
public interface ColumnHistoryView {

    /**
     * 显示栏目信息和列表
     */
    void showColumnInfo(ColumnInfo columnInfo);

    /**
     * 显示错误，showRetry为是否可重试
     */
    void showError(boolean showRetry, String errorText);

    /**
     * Shown by the presenter's start when no network is available.
     */
    void showNetworkError();

    /**
     * 往期列表，每项为一期（ArticleItem）
     */
    ContentListView<ColumnArticleItemView2, ArticleItem> getContentListView();

    void showLoading(String tipText);

    void showContent();

    void showToast(String text);
}
