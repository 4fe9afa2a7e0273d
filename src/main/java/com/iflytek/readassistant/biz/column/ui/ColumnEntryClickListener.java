/*
 * Forwards an entry row's click to the row's listener, reading listener and column at click time,
 * so a rebound row needs no new listener; clicks with either missing are dropped.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

/**
 * 栏目入口条目的点击：交给条目的监听者
 */
final class ColumnEntryClickListener implements View.OnClickListener {

    final ColumnEntryItemView itemView;

    ColumnEntryClickListener(ColumnEntryItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.listener != null && itemView.columnInfo != null) {
            itemView.listener.onColumnClick(itemView.columnInfo);
        }
    }
}
