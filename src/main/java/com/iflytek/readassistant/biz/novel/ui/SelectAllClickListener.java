/*
 * Checks or unchecks every row of the batch delete list according to canSelectAll, then flips the
 * flag and refreshes the UI.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.entities.FileDeleteInfo;

/**
 * 批量删除页右上角：为“全选”时选中全部，为“取消全选”时全部取消
 */
final class SelectAllClickListener implements View.OnClickListener {
    final FileDocDeleteActivity activity;

    SelectAllClickListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When true, every row is checked and the flag becomes false, so the next click unchecks
        // every row.
        boolean select = activity.canSelectAll;
        FileDeleteAdapter adapter = activity.docAdapter;
        // Every data item must be a FileDeleteInfo for the cast inside the loop to work.
        for (int i = 0; i < adapter.getDataCount(); i++) {
            ((FileDeleteInfo) adapter.getDataItem(i)).setChecked(select);
        }
        // A single full refresh after the loop, rather than one per row.
        adapter.notifyDataSetChanged();
        activity.canSelectAll = !select;
        activity.updateSelectionUi();
    }
}
