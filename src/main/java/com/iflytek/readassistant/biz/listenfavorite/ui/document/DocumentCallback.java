package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 保存或修改文档的结果
 */
public interface DocumentCallback {

    /**
     * @param item 保存后的文档；失败时为null
     */
    void onDocumentReady(DocumentItem item);
}
