/*
 * Checks a shelf document when the parser is built and parses it when asked. Non-local sources go
 * to ChapterLoader. Local files are read on ThreadPool.EXECUTOR and dispatched by extension,
 * either to TxtReader followed by ChapterSplitter or to EpubReader; the outcome is posted to the
 * main thread by deliver. A single static cache, guarded by the class lock, holds the chapters of
 * the last file that parsed successfully, so reopening an unchanged file skips reading it.
 */
package com.iflytek.readassistant.biz.novel.model.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.controller.local.ChapterLoader;
import com.iflytek.readassistant.biz.novel.controller.scan.exception.DocumentImportException;
import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.biz.novel.model.document.filter.FileTypeFilter;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 把书架上的文档解析为章节。
 * <p>
 * 本地文档在线程池中读取文件：txt按TxtReader读出文字再由ChapterSplitter分章，epub由EpubReader按目录分章；
 * pdf需要原生解析插件，这里不能解析。书城的书交给ChapterLoader从服务端取章节。
 * 结果（各章节，按顺序）在主线程回调；最近一次解析的本地文件在未改动时直接用上次的结果
 */
public class DocumentParser {
    private static final String TAG = "DocumentParser";

    /**
     * Shared by every instance and written only after a non-empty result, so a failing file never
     * replaces the cached entry.
     */
    private static String cachedKey;
    private static List<ArticleDocument> cachedChapters;

    private final ContentSource document;

    /**
     * @throws DocumentImportException 没有文档、本地文档没有文件路径或格式不支持
     */
    public static DocumentParser create(ContentSource document) {
        return new DocumentParser(document);
    }

    /**
     * @throws DocumentImportException 没有文档、本地文档没有文件路径或格式不支持
     */
    public DocumentParser(ContentSource document) {
        if (document == null) {
            throw new DocumentImportException("文档为空", DocumentParseException.ERROR_NO_DOCUMENT);
        }
        // Only local files are checked here; other source types are accepted and later handed to
        // ChapterLoader.
        if (document.getSourceType() == DocumentSource.file_system) {
            if (TextUtils.isEmpty(document.getFilePath())) {
                throw new DocumentImportException("文档没有文件路径", DocumentParseException.ERROR_NO_DOCUMENT);
            }
            if (!FileTypeFilter.isSupported(document.getFilePath())) {
                throw new DocumentImportException("不支持的文件格式", DocumentParseException.ERROR_UNSUPPORTED);
            }
        }
        this.document = document;
    }

    /**
     * 开始解析，结果在主线程回调
     */
    public void parse(final ResultListener<List<ArticleDocument>> listener) {
        // For non-local documents, the result thread and the listener calls are whatever
        // ChapterLoader does.
        if (document.getSourceType() != DocumentSource.file_system) {
            ChapterLoader.create(document).load(listener);
            return;
        }
        final String path = document.getFilePath();
        ThreadPool.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The worker collects either chapters or a parse error and hands both to deliver,
                // so the listener is called on the main thread, not the pool thread.
                List<ArticleDocument> chapters = null;
                DocumentParseException error = null;
                try {
                    chapters = parseFile(new File(path));
                } catch (DocumentParseException e) {
                    error = e;
                }
                deliver(listener, chapters, error);
            }
        });
    }

    private List<ArticleDocument> parseFile(File file) {
        if (!file.isFile() || !file.canRead()) {
            throw new DocumentParseException("文件不存在", DocumentParseException.ERROR_FILE);
        }
        // Modification time and length make an edited file miss the cache, and the document id
        // keeps two documents with the same path apart. For example, the cache key looks like
        // "/sdcard/a.txt:<mtime>:<length>:<id>".
        String key = file.getPath() + ":" + file.lastModified() + ":" + file.length() + ":" + document.getId();
        // The lock covers only reads and writes of the two fields, so two threads can parse the
        // same file at once, and whichever stores last wins.
        synchronized (DocumentParser.class) {
            if (key.equals(cachedKey)) {
                return cachedChapters;
            }
        }
        // Locale.ENGLISH keeps lower-casing independent of the device locale, so ".TXT" and
        // ".EPUB" also match.
        String lowerPath = file.getPath().toLowerCase(Locale.ENGLISH);
        List<ArticleDocument> chapters;
        try {
            if (lowerPath.endsWith(".txt")) {
                chapters = ChapterSplitter.split(document, TxtReader.read(file));
            } else if (lowerPath.endsWith(".epub")) {
                chapters = EpubReader.read(file, document);
            } else {
                throw new DocumentParseException("暂不支持解析该格式", DocumentParseException.ERROR_UNSUPPORTED);
            }
        } catch (IOException e) {
            Logger.error(TAG, "parseFile()| read error " + file, e);
            throw new DocumentParseException("文件读取失败", DocumentParseException.ERROR_FILE);
        }
        if (chapters.isEmpty()) {
            throw new DocumentParseException("文档中没有文字", DocumentParseException.ERROR_EMPTY);
        }
        // The list is copied and made unmodifiable because the same instance is returned to every
        // later caller through the cache.
        chapters = Collections.unmodifiableList(new ArrayList<ArticleDocument>(chapters));
        synchronized (DocumentParser.class) {
            cachedKey = key;
            cachedChapters = chapters;
        }
        Logger.d(TAG, "parseFile()| " + file.getName() + " chapters= " + chapters.size());
        return chapters;
    }

    private static void deliver(final ResultListener<List<ArticleDocument>> listener,
                                final List<ArticleDocument> chapters, final DocumentParseException error) {
        // With no listener the parse still runs and can fill the cache, but nothing is posted.
        if (listener == null) {
            return;
        }
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error.getErrorCode(), error.getMessage());
                } else {
                    listener.onResult(chapters);
                }
            }
        });
    }
}
