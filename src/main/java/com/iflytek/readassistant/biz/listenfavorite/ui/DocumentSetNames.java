/*
 * Name clash check shared by the create and rename dialogs.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;

/**
 * 听单名称检查
 */
final class DocumentSetNames {

    private DocumentSetNames() {
    }

    /**
     * 是否已有名为name的听单（含“全部文章”“未分类”），不算id为exceptId的听单
     */
    static boolean exists(String name, String exceptId) {
        for (DocumentSet set : ListItemHelper.getCategories(true)) {
            // The match is exact and case-sensitive. A set whose id equals exceptId is skipped, so
            // a rename is not reported as clashing with itself.
            if (name.equals(set.getName()) && (exceptId == null || !exceptId.equals(set.getId()))) {
                return true;
            }
        }
        return false;
    }
}
