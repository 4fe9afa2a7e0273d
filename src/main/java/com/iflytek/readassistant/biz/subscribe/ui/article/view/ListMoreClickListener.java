/*
 * A click on a "see more" row passes that row's list item, together with the adapter's category,
 * to the adapter's data listener. The listener is fetched at click time, so a listener set after
 * the row was bound still receives the click. With no listener set, the click is ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.list.event.ListDataListener;
import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 点击“查看更多”条目：通知列表的数据监听
 */
final class ListMoreClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;
    private final ListItem<ArticleItem> listItem;

    ListMoreClickListener(ArticleContentAdapter adapter, ListItem<ArticleItem> listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        ListDataListener listener = adapter.getDataListener();
        if (listener != null) {
            listener.onItemClick(adapter.category, listItem);
        }
    }
}
