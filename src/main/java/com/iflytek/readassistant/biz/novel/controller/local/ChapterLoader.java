/*
 * Collects every chapter of one book. A local file goes straight to DocumentParser. Any other book
 * is fetched page by page from BookRequestManager, with this object as the callback and each
 * page's offset taken from the running received count. Chapters with blank content are dropped,
 * and the list is delivered only when the server reports no more pages or sends an empty page.
 * Each instance holds per-load state, so one load should finish before the next starts on the same
 * instance.
 */
package com.iflytek.readassistant.biz.novel.controller.local;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.data.model.ListResult;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.biz.novel.request.BookRequestManager;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.readassistant.route.data.entity.BookChapter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 取得一本书的全部章节：书城的书按页（每页50章）从服务端取，直到没有下一页；本地文档交给DocumentParser。
 * 结果（各章节，按顺序）在主线程回调
 */
public class ChapterLoader implements Callback<ListResult<BookChapter>> {
    private static final String TAG = "ChapterLoader";

    private final ContentSource novel;
    private final BookRequestManager requestManager = new BookRequestManager();
    /**
     * Holds only chapters with non-blank content, in arrival order across pages.
     */
    private final List<ArticleDocument> chapters = new ArrayList<ArticleDocument>();
    // 已收到的章节数，下一页从这里开始
    private int received;
    private ResultListener<List<ArticleDocument>> listener;

    private ChapterLoader(ContentSource novel) {
        this.novel = novel;
    }

    public static ChapterLoader create(ContentSource novel) {
        return new ChapterLoader(novel);
    }

    public void load(ResultListener<List<ArticleDocument>> listener) {
        // File-system documents skip paging entirely and leave the listener field and counters
        // untouched, so the callbacks below never run for them.
        if (novel != null && novel.getSourceType() == DocumentSource.file_system) {
            DocumentParser.create(novel).parse(listener);
            return;
        }
        this.listener = listener;
        // Reset so that a repeated load on the same instance starts again from offset 0 with an
        // empty list.
        chapters.clear();
        received = 0;
        // Checked after the listener is stored so the error reaches it; -1 is passed as the
        // request id because no request was made.
        if (novel == null || novel.getId() == null) {
            onError(DocumentParseException.ERROR_NO_DOCUMENT, "书籍为空", -1);
            return;
        }
        requestManager.requestChapters(novel.getId(), "", 0, this);
    }

    @Override
    public void onResult(ListResult<BookChapter> result, long requestId) {
        List<BookChapter> page = result == null ? null : result.getList();
        if (page != null) {
            // received counts every chapter in the page, blank ones included, so the next offset
            // follows the server's numbering and not the kept list. For example, a page of 50 with
            // 3 blank chapters makes received 50 and adds 47 chapters.
            received += page.size();
            for (BookChapter chapter : page) {
                if (chapter.getContent() != null && chapter.getContent().trim().length() > 0) {
                    chapters.add(new ArticleDocument(novel, chapter.getTitle(), chapter.getContent()));
                }
            }
        }
        Logger.d(TAG, "onResult()| page= " + (page == null ? 0 : page.size()) + " total= " + chapters.size());
        // Another page is requested only when the server says there is more and this page was
        // non-empty. An empty page ends the loop even if hasMore is true.
        if (result != null && result.hasMore() && page != null && !page.isEmpty()) {
            requestManager.requestChapters(novel.getId(), "", received, this);
            return;
        }
        // If every page was empty or every chapter blank, ERROR_EMPTY is reported instead of an
        // empty success.
        if (chapters.isEmpty()) {
            onError(DocumentParseException.ERROR_EMPTY, "没有获取到章节", requestId);
            return;
        }
        if (listener != null) {
            // A copy is handed out, so a later load clearing chapters does not empty the
            // listener's list.
            listener.onResult(new ArrayList<ArticleDocument>(chapters));
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        // A server error ends the load, and chapters already gathered are not delivered.
        if (listener != null) {
            listener.onError(errorCode, errorDesc);
        }
    }
}
