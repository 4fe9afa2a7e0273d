/*
 * Pull-to-refresh reloads from offset 0 through the presenter, because the followed list comes
 * back whole in one request.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;

/**
 * 列表下拉刷新：重新加载；关注列表一次取全，没有加载更多
 */
final class UserListRefreshListener implements PullRefreshListener {
    private final UserSubscribeActivity activity;

    UserListRefreshListener(UserSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadData(0);
    }

    @Override
    public void onLoadMore() {
        // Ending load-more immediately stops the footer spinner from staying up when there is
        // nothing more to fetch.
        activity.listView.finishLoadMore();
    }
}
