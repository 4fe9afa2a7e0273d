/*
 * After any change to the selection, recomputes canSelectAll from the adapter's counts and
 * refreshes the batch delete UI.
 */
package com.iflytek.readassistant.biz.novel.ui;

import java.util.List;

/**
 * 选中项变化后更新批量删除页：全部选中时右上角为“取消全选”，否则为“全选”；删除按钮显示选中数
 */
final class DeleteSelectionListener implements SelectionChangeListener {
    final FileDocDeleteActivity activity;

    DeleteSelectionListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        List<?> selected = activity.docAdapter.getSelectedItems();
        int count = activity.docAdapter.getDataCount();
        // False only when the list is non-empty and every item is selected: 3 of 3 gives false,
        // while 2 of 3 or 0 of 0 gives true.
        activity.canSelectAll = !(count > 0 && selected.size() == count);
        activity.updateSelectionUi();
    }
}
