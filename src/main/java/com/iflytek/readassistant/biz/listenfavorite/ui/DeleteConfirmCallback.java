/*
 * Confirm action for deleting articles in bulk. It clears the manager page's selection, deletes
 * the given list through the activity's static helper, then redraws the list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

/**
 * 批量删除文章的确认：删除选中的文章并清空选择
 */
final class DeleteConfirmCallback extends DialogAction {
    private final DocumentItemManagerActivity activity;
    private final List<DocumentItem> deleteList;

    DeleteConfirmCallback(DocumentItemManagerActivity activity, List<DocumentItem> deleteList) {
        this.activity = activity;
        this.deleteList = deleteList;
    }

    @Override
    public boolean onConfirm() {
        // The selection map is emptied before the delete runs. The items to delete come from
        // deleteList, a separate List, so clearing the map leaves them intact.
        activity.selectedItems.clear();
        DocumentItemManagerActivity.deleteDocuments(activity, deleteList);
        activity.refreshList();
        return true;
    }
}
