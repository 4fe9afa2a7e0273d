/*
 * The contract between the rank article screen and its loader and presenter. The loader switches
 * the page between loading, network error and retryable error states. It also reads the list's
 * pull-refresh listener through getContentListView.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;

/**
 * 排行文章页
 */
interface RankArticleView {

    /**
     * 加载中：隐藏列表，显示加载提示
     */
    void showError(String errorDesc);

    void showContent();

    /**
     * 显示栏目信息和列表
     */
    void showColumnInfo(ColumnInfo columnInfo);

    /**
     * 显示错误，canRetry为是否可重试
     */
    void showErrorWithRetry(boolean canRetry, String errorDesc);

    void showNetworkError();

    ContentListView<ColumnArticleItemView2, ArticleItem> getContentListView();
}
