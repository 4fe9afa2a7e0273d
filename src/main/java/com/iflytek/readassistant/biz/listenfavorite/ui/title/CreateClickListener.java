/*
 * Opens DocumentSetCreateDialog with itself as the callback; when the dialog reports the created
 * set, its id becomes the current category and the popup closes.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.CategoryCallback;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetCreateDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;

/**
 * 弹窗中的“新建”：新建听单并设为当前听单
 */
final class CreateClickListener implements View.OnClickListener, CategoryCallback {
    private final CategoryPopup popup;

    CreateClickListener(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        new DocumentSetCreateDialog(popup.context, this).show();
    }

    @Override
    public void onCategoryUpdated(DocumentSet category) {
        // The category must be non-null; its id replaces the current selection before the popup is
        // dismissed.
        DocumentCategoryManager.getInstance().setCategory(category.getId());
        popup.dismiss();
    }
}
