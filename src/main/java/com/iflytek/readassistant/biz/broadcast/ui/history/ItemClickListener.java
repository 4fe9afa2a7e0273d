/*
 * Shared click handler for a history row and its buttons, forwarding the row view, the clicked
 * view's id and the row's document to the row's component listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentInfo;

/**
 * 最近播报一行及其按钮的点击，交给该行的组件点击监听
 */
final class ItemClickListener implements View.OnClickListener {

    final ReadHistoryItemView itemView;
    final DocumentInfo document;

    ItemClickListener(ReadHistoryItemView itemView, DocumentInfo document) {
        this.itemView = itemView;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        if (itemView.componentListener != null) {
            // The id tells which part was tapped; the last argument is always null here.
            itemView.componentListener.onComponentClicked(itemView, v.getId(), document, null);
        }
    }
}
