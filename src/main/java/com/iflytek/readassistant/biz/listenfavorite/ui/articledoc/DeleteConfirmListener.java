/*
 * Confirm action for deleting a single document from the more menu. It removes the item through
 * DocumentListController and shows a toast using the helper's context.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 删除文档的确认：从听单中删除文档
 */
final class DeleteConfirmListener extends DialogAction {
    private final DocumentItemMoreDialogHelper helper;
    private final DocumentItem item;

    DeleteConfirmListener(DocumentItemMoreDialogHelper helper, DocumentItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public boolean onConfirm() {
        DocumentListController.getInstance().removeItem(item);
        ToastHelper.show(helper.context, "已删除");
        return true;
    }
}
