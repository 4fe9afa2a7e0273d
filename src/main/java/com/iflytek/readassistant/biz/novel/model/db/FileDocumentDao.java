/*
 * Static helper that hands each given document, in argument order, to the NovelListController
 * singleton's addItem; instances cannot be created.
 */
package com.iflytek.readassistant.biz.novel.model.db;

import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 导入的本地文档存入书架
 */
public final class FileDocumentDao {

    private FileDocumentDao() {
    }

    /**
     * 依次加入书架；书架上已有的文档不变
     */
    public static void saveDocuments(ContentSource... documents) {
        // An explicit null array is ignored; a call with no arguments simply adds nothing.
        if (documents == null) {
            return;
        }
        for (ContentSource document : documents) {
            NovelListController.getInstance().addItem(document);
        }
    }
}
