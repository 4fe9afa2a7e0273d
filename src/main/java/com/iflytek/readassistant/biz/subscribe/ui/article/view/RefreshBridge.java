/*
 * Forwards the pull-to-refresh widget's events to the list view's refreshListener, which is read
 * at each event. A pull refresh passes false to onRefresh. With no listener set, the view finishes
 * the refresh or load-more at once, so the action the widget started is closed.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;

/**
 * 把列表控件的下拉刷新、加载更多转给ArticleListView的加载者；没有加载者时直接结束
 */
final class RefreshBridge implements PullRefreshListener {
    private final ArticleListView listView;

    RefreshBridge(ArticleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefresh() {
        if (listView.refreshListener != null) {
            listView.refreshListener.onRefresh(false);
        } else {
            listView.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (listView.refreshListener != null) {
            listView.refreshListener.onLoadMore();
        } else {
            listView.finishLoadMore();
        }
    }
}
