/*
 * Screen states the listen-list search switches between: a message, the full article list, search
 * results, a retryable error or a network error.
 */
package com.iflytek.readassistant.biz.search.ui.result;

/**
 * 我的听单文章搜索页的视图
 */
interface SearchListenArticleView {

    /**
     * 显示提示（如“没有找到相关文章”）
     */
    void showError(String text);

    /**
     * 显示听单中的文章（未输入关键字时）
     */
    void showArticleList();

    /**
     * 显示搜索结果
     */
    void showResultList();

    void showErrorWithRetry(String errorInfo);

    void showNetworkError();
}
