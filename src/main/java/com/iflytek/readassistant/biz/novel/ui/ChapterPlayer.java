/*
 * Holds the start-of-reading step that the chapter and parse listeners share. A null or empty
 * chapter list is rejected with a log line. Otherwise the book's update flag is cleared and the
 * whole list is broadcast from index 0 as FILE_DOC. Callers use the returned boolean to decide
 * whether to open the play page or show a toast.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 朗读解析出的文档章节：从第一章开始朗读，并清除该书的章节更新标记
 */
final class ChapterPlayer {

    /**
     * Has only static members and is never instantiated.
     */
    private ChapterPlayer() {
    }

    /**
     * @return 是否开始朗读（没有章节时不朗读）
     */
    static boolean play(ContentSource document, List<ArticleDocument> chapters) {
        if (chapters == null || chapters.isEmpty()) {
            Logger.d("FileDocumentHandler", "play()| no chapter for " + document);
            return false;
        }
        // The flag is cleared only when there is something to read, so an empty result leaves the
        // update mark in place.
        NovelListController.clearUpdateFlag(document);
        DocumentBroadcastController.getInstance().broadcast(chapters, 0, BroadcastType.FILE_DOC);
        return true;
    }
}
