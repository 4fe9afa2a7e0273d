/*
 * Forwards a tap on a recent-search item to the adapter's keyword listener. The listener is read
 * at click time, so one set after this object was built is still used.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.view.View;

import com.iflytek.ys.common.listener.OnItemViewClickListener;

/**
 * 最近搜索中一个关键字的点击，交给适配器的监听者
 */
final class KeywordItemClickListener implements OnItemViewClickListener<Object> {
    final KeywordAdapter adapter;

    KeywordItemClickListener(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemViewClick(View view, Object item, int clickId) {
        // If the item is not a Keyword or no listener is set, the click is dropped.
        if (adapter.itemListener != null && item instanceof Keyword) {
            adapter.itemListener.onKeywordClick((Keyword) item);
        }
    }
}
