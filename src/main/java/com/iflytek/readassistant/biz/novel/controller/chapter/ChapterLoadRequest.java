/*
 * Wraps one book and hands it to DocumentParser. A DocumentParseException thrown while creating or
 * starting the parse is folded into the callback's onError, so the caller sees a single failure
 * path.
 */
package com.iflytek.readassistant.biz.novel.controller.chapter;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;

import java.util.List;

/**
 * 一次读取书籍章节的请求（书架搜索结果中点击一本书时）。文档不能解析时也通过callback的onError告知
 */
public final class ChapterLoadRequest {

    private final ContentSource novel;

    private ChapterLoadRequest(ContentSource novel) {
        this.novel = novel;
    }

    /**
     * Static factory that performs no check on novel.
     */
    public static ChapterLoadRequest of(ContentSource novel) {
        return new ChapterLoadRequest(novel);
    }

    /**
     * 开始读取，结果（各章节，按顺序）在主线程回调
     */
    public void start(ResultListener<List<ArticleDocument>> callback) {
        // Only an exception thrown synchronously by create or parse is caught here; later results
        // and failures reach the callback directly.
        try {
            DocumentParser.create(novel).parse(callback);
        } catch (DocumentParseException e) {
            // With a null callback the failure is dropped silently.
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        }
    }
}
