/*
 * Toggles a row's DocumentSet in the manager page's selection map and redraws the list. Fixed
 * categories, as judged by isFixedCategory, return early and so never enter the selection.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单管理页的条目点击：选中或取消选中；“全部”“未分类”不能选
 */
final class DocumentSetItemClickListener implements View.OnClickListener {
    private final DocumentSetAdapter adapter;
    private final DocumentSet documentSet;

    DocumentSetItemClickListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        this.documentSet = documentSet;
    }

    @Override
    public void onClick(View v) {
        if (DocumentSetManagerActivity.isFixedCategory(documentSet.getId())) {
            return;
        }
        DocumentSetManagerActivity activity = adapter.activity;
        // The map is keyed by the DocumentSet object, so toggling depends on its equals and
        // hashCode. The stored value is always true; being present in the map is what marks a set
        // as selected.
        if (activity.selectedItems.containsKey(documentSet)) {
            activity.selectedItems.remove(documentSet);
        } else {
            activity.selectedItems.put(documentSet, true);
        }
        activity.refreshList();
    }
}
