/*
 * On click, scrolls the activity's article list to the top; the null check skips clicks while the
 * list field is unset.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

/**
 * 点击页面顶部的订阅源卡片（已在它的详情页中）：文章列表回到顶部
 */
final class InfoViewClickListener implements View.OnClickListener {
    private final SubscribeDetailActivity activity;

    InfoViewClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.articleListView != null) {
            activity.articleListView.scrollToTop();
        }
    }
}
