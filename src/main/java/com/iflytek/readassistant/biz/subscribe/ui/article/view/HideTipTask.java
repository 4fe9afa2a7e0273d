/*
 * Runnable that hides the tip at the top of the given list view, so the hiding can be posted or
 * scheduled to run later.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

/**
 * 隐藏列表顶部的提示
 */
final class HideTipTask implements Runnable {
    private final ArticleListView listView;

    HideTipTask(ArticleListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.hideTip();
    }
}
