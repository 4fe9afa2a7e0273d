/*
 * Single scroll listener on the list that fans each event out to two optional listeners, both read
 * from the list view on every event. scrollListener receives both callbacks, while articleListener
 * receives only scroll state changes. A null listener is skipped, and scrollListener is always
 * called before articleListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.widget.AbsListView;

/**
 * 把列表的滚动转给ArticleListView的滚动监听和文章列表监听
 */
final class ScrollDispatcher implements AbsListView.OnScrollListener {
    private final ArticleListView listView;

    ScrollDispatcher(ArticleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (listView.articleListener != null) {
            listView.articleListener.onListScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
