/*
 * Adapts the play-view interface to the article adapter. A play state change refreshes the
 * adapter's listen items. Both loading and toast messages are shown as adapter toasts, so
 * hideLoading has nothing to take down.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;

/**
 * 列表中“听也有”条目的播报状态：状态变化时刷新可见的这类条目，提示交给适配器显示
 */
final class PlayItemCallback implements DocumentItemPlayView {
    private final ArticleContentAdapter<?> adapter;

    PlayItemCallback(ArticleContentAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void refreshPlayState() {
        adapter.refreshListenItemStates();
    }

    @Override
    public void showLoading(String message) {
        adapter.showToast(message);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String message) {
        adapter.showToast(message);
    }
}
