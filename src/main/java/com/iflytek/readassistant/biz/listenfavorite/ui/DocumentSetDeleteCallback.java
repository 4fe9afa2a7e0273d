/*
 * Holds the two outcomes of the delete-category dialog on the category manager page. Both end in
 * onDeleteCategory, which clears the page's selection, deletes the given sets and redraws the
 * list. The second outcome first collects every article in those sets from DocumentListController
 * and removes them all in one call.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除听单对话框的两个选择：只删听单，或连同听单中的文章一起删除
 */
final class DocumentSetDeleteCallback {
    private final DocumentSetManagerActivity activity;
    private final List<DocumentSet> deleteList;

    DocumentSetDeleteCallback(DocumentSetManagerActivity activity, List<DocumentSet> deleteList) {
        this.activity = activity;
        this.deleteList = deleteList;
    }

    /**
     * 只删除听单，文章保留为未分类
     */
    void onDeleteCategory() {
        activity.selectedItems.clear();
        DocumentSetManagerActivity.deleteDocumentSets(activity, deleteList);
        activity.refreshList();
    }

    /**
     * 删除听单及其中的文章
     */
    void onDeleteCategoryAndArticles() {
        DocumentListController controller = DocumentListController.getInstance();
        List<DocumentItem> items = new ArrayList<>();
        for (DocumentSet set : deleteList) {
            // Null entries in deleteList are skipped. If nothing was collected, the remove call is
            // skipped as well.
            if (set != null) {
                items.addAll(controller.getItemsByCategory(set.getId()));
            }
        }
        if (!items.isEmpty()) {
            controller.removeItems(items);
        }
        // The articles are looked up by category id and removed first; then the shared category
        // deletion runs.
        onDeleteCategory();
    }
}
