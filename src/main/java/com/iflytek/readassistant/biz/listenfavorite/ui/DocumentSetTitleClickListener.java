/*
 * Select-all toggle on the category manager title bar. When canSelectAll is true, every non-fixed
 * set goes into the selection map; otherwise the map is cleared. The list is redrawn in both
 * cases.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单管理页标题栏右侧“全选/取消全选”，“全部”“未分类”不参与
 */
final class DocumentSetTitleClickListener implements View.OnClickListener {
    private final DocumentSetManagerActivity activity;

    DocumentSetTitleClickListener(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canSelectAll()) {
            for (DocumentSet set : activity.documentSets) {
                if (!DocumentSetManagerActivity.isFixedCategory(set.getId())) {
                    // Putting an already selected set just writes true again, so a repeated
                    // select-all adds no duplicates.
                    activity.selectedItems.put(set, true);
                }
            }
        } else {
            activity.selectedItems.clear();
        }
        activity.refreshList();
    }
}
