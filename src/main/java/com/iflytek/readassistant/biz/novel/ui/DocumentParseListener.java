/*
 * Handles the parse outcome for the first imported document. The handler's loadFinished flag acts
 * as a once-only guard shared with DocumentLoadCancelListener: whichever runs first sets it, and
 * this listener returns if it is already set. On a result it dismisses the progress dialog and
 * starts reading, opening playback in the given playMode. On an error it shows a toast. Both paths
 * always notify the callback.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 导入的第一个文档解析完成：关闭等待框，从第一章开始朗读（前台模式打开播放页），再通知导入者；
 * 用户已取消等待时不处理
 */
final class DocumentParseListener implements ResultListener<List<ArticleDocument>> {
    final FileDocumentHandler handler;
    final ContentSource document;
    final PlayMode playMode;
    final DocumentReadyCallback callback;

    DocumentParseListener(FileDocumentHandler handler, ContentSource document, PlayMode playMode,
                          DocumentReadyCallback callback) {
        this.handler = handler;
        this.document = document;
        this.playMode = playMode;
        this.callback = callback;
    }

    @Override
    public void onResult(List<ArticleDocument> chapters) {
        if (handler.loadFinished) {
            return;
        }
        // The flag is marked before any other work, so a repeated callback from the parser is
        // ignored.
        handler.loadFinished = true;
        handler.dismissProgress();
        // An empty chapter list skips playback, but the importer is still notified below.
        if (ChapterPlayer.play(document, chapters)) {
            handler.playDocument(document, playMode, false, true);
        }
        FileDocumentHandler.notifyCallback(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        if (handler.loadFinished) {
            return;
        }
        handler.loadFinished = true;
        handler.dismissProgress();
        // The toast reads description, a full-width colon, then code: "X" and "Y" give "X：Y".
        ToastHelper.show(ReadAssistantApp.getAppContext(), errorDesc + "：" + errorCode);
        FileDocumentHandler.notifyCallback(callback);
    }
}
