/*
 * Lets adapter rows trigger list loading. A refresh request scrolls to the top and starts the
 * pull-refresh state. A load-more request goes to the list's current loader, which is read at call
 * time, and is dropped when there is none.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

/**
 * 适配器中的条目（如“点击刷新”分隔线）要求刷新时，由列表显示刷新状态并开始刷新
 */
final class AdapterRefreshSource implements RefreshListener<ArticleListType> {
    private final ArticleListView listView;

    AdapterRefreshSource(ArticleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefresh(boolean fromSetParam) {
        listView.scrollToTop();
        listView.startRefresh();
    }

    @Override
    public void onLoadMore() {
        if (listView.refreshListener != null) {
            listView.refreshListener.onLoadMore();
        }
    }
}
