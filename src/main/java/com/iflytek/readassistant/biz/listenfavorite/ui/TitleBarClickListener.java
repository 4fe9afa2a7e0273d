/*
 * Select-all toggle on the article manager title bar. When canSelectAll is true, every article in
 * the list goes into the selection map; otherwise the map is cleared. The list is then redrawn.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章批量管理页标题栏右侧“全选/取消全选”
 */
final class TitleBarClickListener implements View.OnClickListener {
    private final DocumentItemManagerActivity activity;

    TitleBarClickListener(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canSelectAll()) {
            for (DocumentItem item : activity.documents) {
                activity.selectedItems.put(item, true);
            }
        } else {
            activity.selectedItems.clear();
        }
        activity.refreshList();
    }
}
