package com.iflytek.readassistant.biz.search.ui.view;

/**
 * 一个搜索结果页（文章、订阅号或小说）的视图
 */
public interface SearchArticleView {

    /**
     * 正在搜索keyword
     */
    void showLoading(String keyword);

    /**
     * 显示结果列表
     */
    void showContent();

    /**
     * 显示错误
     *
     * @param canRetry 是否可以重试
     */
    void showError(String message, boolean canRetry);
}
