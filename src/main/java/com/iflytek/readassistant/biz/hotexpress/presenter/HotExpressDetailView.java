/*
 * Contract the hot-express list page offers its presenters: show the list, a theme header, an
 * error or a loading text, and expose the list control that HotExpressListPresenter takes over.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

/**
 * 热点快报列表页：列表与错误（加载中）部分只显示一个
 */
public interface HotExpressDetailView {

    /**
     * 显示列表和快报的专题信息（为null时只显示列表）
     */
    void showThemeInfo(ColumnInfoSource themeInfo);

    /**
     * 显示错误
     *
     * @param canRetry 是否可以点击重试
     */
    void showError(boolean canRetry, String errorText);

    /**
     * Shown by loadData when the list is empty and there is no network.
     */
    void showNetworkError();

    /**
     * HotExpressListPresenter sets its adapter and listeners on this control.
     */
    ContentListView<ColumnArticleItemView2, ArticleItem> getListView();

    /**
     * 显示带文字的加载中
     */
    void showErrorText(String text);

    void showList();
}
