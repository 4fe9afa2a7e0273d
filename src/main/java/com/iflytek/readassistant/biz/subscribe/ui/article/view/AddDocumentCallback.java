/*
 * Receives the result of adding an article to the listen list and reports it through the adapter.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章加入听单的结果：成功时提示并刷新可见条目的加入状态，失败时提示
 */
final class AddDocumentCallback implements DocumentCallback {
    private final ArticleContentAdapter<?> adapter;

    AddDocumentCallback(ArticleContentAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDocumentReady(DocumentItem item) {
        // Nothing is shown when the adapter has no context; a null item counts as failure.
        if (adapter.context == null) {
            return;
        }
        if (item == null) {
            adapter.showToast("加入听单失败");
            return;
        }
        ListItemHelper.showAddToListToast(adapter.context);
        adapter.updateVisibleItemStates();
    }
}
