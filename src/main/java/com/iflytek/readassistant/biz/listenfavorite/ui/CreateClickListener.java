/*
 * Handles the new button in the category choose dialog. A click opens a create dialog with this
 * object as its callback. When the created category comes back, it becomes the dialog's selection
 * and the list is redrawn.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单选择对话框的“新建”：新建听单后选中它
 */
final class CreateClickListener implements View.OnClickListener, CategoryCallback {
    private final DocumentSetChooseDialog dialog;

    CreateClickListener(DocumentSetChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DocumentSetCreateDialog(dialog.getContext(), this).show();
    }

    @Override
    public void onCategoryUpdated(DocumentSet category) {
        dialog.selectedDocument = category;
        // categoryName holds the category id, not its display name.
        dialog.categoryName = category.getId();
        dialog.refreshDocuments();
    }
}
