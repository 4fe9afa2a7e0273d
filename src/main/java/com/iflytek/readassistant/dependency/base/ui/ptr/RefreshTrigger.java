/*
 * Adapts SwipeRefreshLayout's pull-gesture callback to CommonListView by calling its onPullRefresh
 * each time the layout reports a refresh; it keeps no state.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉手势触发刷新
 */
final class RefreshTrigger implements SwipeRefreshLayout.OnRefreshListener {
    final CommonListView listView;

    RefreshTrigger(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onRefresh() {
        listView.onPullRefresh();
    }
}
