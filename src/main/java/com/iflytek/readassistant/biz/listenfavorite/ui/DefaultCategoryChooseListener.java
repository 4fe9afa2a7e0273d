/*
 * Records a tapped category as the choose dialog's current selection, then redraws the list so the
 * check mark moves to it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.category.CategoryChooseListener;

/**
 * 听单选择对话框中点选一个听单：记为当前选中并刷新选中标记
 */
final class DefaultCategoryChooseListener implements CategoryChooseListener {
    private final DocumentSetChooseDialog dialog;

    DefaultCategoryChooseListener(DocumentSetChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCategoryChosen(DocumentSet category) {
        dialog.selectedDocument = category;
        // A null category clears both selection fields; calling getId on null would throw, hence
        // the check.
        dialog.categoryName = category == null ? null : category.getId();
        dialog.refreshDocuments();
    }
}
