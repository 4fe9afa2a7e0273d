/*
 * Parse callback for a document read without a wait dialog. On success it hands the chapters to
 * ChapterPlayer, which starts reading from the first chapter if there are any. An error is only
 * logged. Unlike the other parse listeners, it checks no cancel flag and opens no play page.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 立即朗读的文档解析完成：从第一章开始朗读
 */
final class PreCacheParseListener implements ResultListener<List<ArticleDocument>> {
    final FileDocumentHandler handler;
    final ContentSource document;
    final DocumentParser parser;

    PreCacheParseListener(FileDocumentHandler handler, ContentSource document, DocumentParser parser) {
        this.handler = handler;
        this.document = document;
        this.parser = parser;
    }

    @Override
    public void onResult(List<ArticleDocument> chapters) {
        // The boolean result is ignored, so an empty parse does nothing visible.
        ChapterPlayer.play(document, chapters);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        Logger.d("FileDocumentHandler", "prepareDocument()| parse failed " + errorCode + " " + errorDesc);
    }
}
