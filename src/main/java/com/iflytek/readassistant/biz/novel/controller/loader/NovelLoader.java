/*
 * Loads one shelf item's documents by adapting DocumentParser's ResultListener to the two-method
 * NovelLoadListener. The parser's asynchronous errors and a DocumentParseException thrown at start
 * both go through the same adapter. Either way the listener gets one onLoadFailed call, with only
 * the error code.
 */
package com.iflytek.readassistant.biz.novel.controller.loader;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 文档加载：由DocumentParser取得书架上一本书（本地文档或书城的书）的各章节，交给监听者（如恢复上次的朗读列表时）。
 * 文档不能解析时回调onLoadFailed
 */
public final class NovelLoader {

    private static final String TAG = "NovelLoader";

    private final ContentSource contentSource;

    public NovelLoader(ContentSource contentSource) {
        this.contentSource = contentSource;
    }

    public void load(final NovelLoadListener listener) {
        // The adapter drops errorDesc after logging it, since NovelLoadListener takes only a code;
        // a null listener turns both paths into no-ops.
        ResultListener<List<ArticleDocument>> parseListener = new ResultListener<List<ArticleDocument>>() {
            @Override
            public void onResult(List<ArticleDocument> documents) {
                if (listener != null) {
                    listener.onLoaded(documents);
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                Logger.d(TAG, "load()| failed " + errorCode + " " + errorDesc);
                if (listener != null) {
                    listener.onLoadFailed(errorCode);
                }
            }
        };
        try {
            DocumentParser.create(contentSource).parse(parseListener);
        } catch (DocumentParseException e) {
            // Routed through the adapter rather than to the listener directly, so this failure is
            // logged and null-checked the same way as an asynchronous one.
            parseListener.onError(e.getErrorCode(), e.getMessage());
        }
    }
}
