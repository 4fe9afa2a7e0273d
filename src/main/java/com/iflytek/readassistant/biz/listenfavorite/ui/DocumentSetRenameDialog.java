/*
 * Rename dialog for one DocumentSet; the constructor fills the input with the current name. On
 * confirm, an empty name shows a toast and keeps the dialog open, and an unchanged name simply
 * closes it. A new name is checked for clashes, written into the set, saved through
 * updateDocumentSets and reported to the callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.Collections;

/**
 * 听单改名对话框：名称不能为空、不能与其他听单重名
 */
final class DocumentSetRenameDialog extends DocumentSetEditDialog {
    private final DocumentSet documentSet;
    private final CategoryCallback callback;

    DocumentSetRenameDialog(Context context, DocumentSet documentSet, CategoryCallback callback) {
        super(context);
        this.documentSet = documentSet;
        this.callback = callback;
        inputView.setText(documentSet.getName());
    }

    @Override
    protected String getTitle() {
        return "重命名听单";
    }

    @Override
    protected void onPositiveClick(View positiveButton) {
        String name = inputView.getText().toString().trim();
        if (name.length() == 0) {
            ToastHelper.show(getContext(), "请输入听单名称");
            return;
        }
        // An unchanged name skips the clash check, the save and the callback, and goes straight to
        // closing.
        if (!name.equals(documentSet.getName())) {
            if (DocumentSetNames.exists(name, documentSet.getId())) {
                ToastHelper.show(getContext(), "听单已存在");
                return;
            }
            // The set is changed in place, so any holder of this object sees the new name before
            // the callback runs.
            documentSet.setName(name);
            DocumentSetManagerActivity.updateDocumentSets(Collections.singletonList(documentSet));
            if (callback != null) {
                callback.onCategoryUpdated(documentSet);
            }
        }
        super.onPositiveClick(positiveButton);
    }
}
