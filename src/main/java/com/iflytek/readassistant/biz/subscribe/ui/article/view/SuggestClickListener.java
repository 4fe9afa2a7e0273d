/*
 * A click on a search suggestion row notifies the adapter's data listener with the adapter's
 * category and a null item, so receivers must accept null here. With no listener set, nothing
 * happens.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.ys.common.list.event.ListDataListener;

/**
 * 点击搜索建议条目：通知列表的数据监听（条目不对应具体数据，项为null）
 */
final class SuggestClickListener implements View.OnClickListener {
    private final ArticleContentAdapter adapter;

    SuggestClickListener(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        ListDataListener listener = adapter.getDataListener();
        if (listener != null) {
            listener.onItemClick(adapter.category, null);
        }
    }
}
