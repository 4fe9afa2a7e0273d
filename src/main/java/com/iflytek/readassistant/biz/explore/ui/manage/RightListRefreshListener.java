/*
 * Connects the list's callbacks to the controller. Pull-to-refresh reloads the selected category
 * from offset 0. Load-more continues after the subscriptions already loaded, or ends when hasMore
 * is false.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;

/**
 * 右侧订阅源列表的下拉刷新和加载更多
 */
final class RightListRefreshListener implements PullRefreshListener {
    private final SubscribeManageActivity activity;

    RightListRefreshListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.manageController.refreshSubscribes();
    }

    @Override
    public void onLoadMore() {
        activity.manageController.loadMoreSubscribes();
    }
}
