/*
 * Callbacks for a screen that lists or shows articles. Every method has an empty default,
 * including hideLoading and showError from BaseView, so an implementer overrides only what it
 * needs.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 显示文章列表（或文章详情）的一方：播放状态变化时由ArticleListPresenter通知刷新可见条目（refreshVisibleItems）；
 * 各回调按需实现
 */
public interface ArticleDetailContract extends BaseView {

    /**
     * 播放状态变化，刷新可见条目的播放状态
     */
    default void refreshVisibleItems() {
    }

    /**
     * 开始加载
     */
    default void onLoadStart() {
    }

    /**
     * 加载完成
     */
    default void onLoadFinished() {
    }

    /**
     * 加载失败
     */
    default void onLoadError(String message) {
    }

    @Override
    default void hideLoading() {
    }

    @Override
    default void showError(String errMsg) {
    }
}
