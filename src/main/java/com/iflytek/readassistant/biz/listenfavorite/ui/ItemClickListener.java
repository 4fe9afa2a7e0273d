/*
 * Toggles an article in the article manager page's selection map and redraws the list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章批量管理页的条目点击：选中或取消选中
 */
final class ItemClickListener implements View.OnClickListener {
    private final DocumentItemAdapter adapter;
    private final DocumentItem item;

    ItemClickListener(DocumentItemAdapter adapter, DocumentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DocumentItemManagerActivity activity = adapter.activity;
        // Being present in the map is the selected state, and the stored value is always true.
        // Lookups rely on DocumentItem's equals and hashCode.
        if (activity.selectedItems.containsKey(item)) {
            activity.selectedItems.remove(item);
        } else {
            activity.selectedItems.put(item, true);
        }
        activity.refreshList();
    }
}
