/*
 * Create-category dialog. On confirm it trims the input and rejects an empty or already used name
 * with a toast. Otherwise it builds a new DocumentSet, inserts it through DocumentListController,
 * hands it to the callback and lets the base class finish the click.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.UUID;

/**
 * 新建听单对话框：名称不能为空、不能与已有听单重名
 */
public final class DocumentSetCreateDialog extends DocumentSetEditDialog {
    private final CategoryCallback callback;

    public DocumentSetCreateDialog(Context context, CategoryCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected String getTitle() {
        return "新建听单";
    }

    @Override
    protected void onPositiveClick(View positiveButton) {
        String name = inputView.getText().toString().trim();
        // Returning before super.onPositiveClick keeps the dialog open so the name can be
        // corrected.
        if (name.length() == 0) {
            ToastHelper.show(getContext(), "请输入听单名称");
            return;
        }
        // A null exceptId makes every existing category a possible clash, including the fixed
        // ones.
        if (DocumentSetNames.exists(name, null)) {
            ToastHelper.show(getContext(), "听单已存在");
            return;
        }
        DocumentSet set = new DocumentSet();
        // The id is a random UUID with its dashes removed and its letters upper-cased, giving 32
        // hex characters.
        set.setId(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        set.setName(name);
        set.setDescription("");
        set.setCreateTime(System.currentTimeMillis());
        DocumentListController.getInstance().insertCategory(set);
        if (callback != null) {
            callback.onCategoryUpdated(set);
        }
        super.onPositiveClick(positiveButton);
    }
}
