/*
 * Forwards a row click to the row view's choose listener, passing the item bound to that row.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

/**
 * 听单选择弹窗中条目的点击
 */
final class ItemClickListener implements View.OnClickListener {
    private final DocumentTitleItemView itemView;

    ItemClickListener(DocumentTitleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before an item is bound or a listener is set are ignored.
        if (itemView.chooseListener != null && itemView.titleItem != null) {
            itemView.chooseListener.onChoose(itemView.titleItem);
        }
    }
}
