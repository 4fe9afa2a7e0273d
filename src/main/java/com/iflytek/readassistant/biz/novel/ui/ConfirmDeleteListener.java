/*
 * Acts as the confirm action of the batch delete dialog. It deletes the captured items through the
 * activity, closes the activity, and returns whatever DialogAction.onConfirm returns.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.List;

/**
 * 确认批量删除：从书架删除选中的项并关闭批量删除页
 */
final class ConfirmDeleteListener extends DialogAction {
    final FileDocDeleteActivity activity;
    final List<ContentSource> items;

    ConfirmDeleteListener(FileDocDeleteActivity activity, List<ContentSource> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onConfirm() {
        activity.deleteItems(items);
        // Deletion runs before finish, so the activity still exists while its items are removed.
        activity.finish();
        return super.onConfirm();
    }
}
