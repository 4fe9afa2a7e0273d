/*
 * Immutable pair of a document and the id of the category whose more menu it was opened from. It
 * is carried along to menu actions that run later.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文档更多菜单的数据：文档及其所在听单
 */
final class DocumentMenuData {
    /**
     * 打开菜单时所在的听单id
     */
    final String documentSetId;
    final DocumentItem documentItem;

    DocumentMenuData(String documentSetId, DocumentItem documentItem) {
        this.documentSetId = documentSetId;
        this.documentItem = documentItem;
    }
}
