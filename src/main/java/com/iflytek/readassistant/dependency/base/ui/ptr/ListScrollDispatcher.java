/*
 * Relays both AbsListView scroll callbacks, with all their arguments unchanged, to the
 * onListScrollStateChanged and onListScroll hooks of the CommonListView passed in at construction.
 * It holds no state of its own.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.widget.AbsListView;

/**
 * 内部列表的滚动回调：转给外部滚动监听，并在滚到底部时自动加载更多
 */
final class ListScrollDispatcher implements AbsListView.OnScrollListener {
    /**
     * Fixed at construction, so every callback reaches this one list.
     */
    final CommonListView listView;

    ListScrollDispatcher(CommonListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        listView.onListScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
