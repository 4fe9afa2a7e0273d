/*
 * Handles a cancelled import wait. It sets the handler's loadFinished flag so that
 * DocumentParseListener ignores a later result. It then drops the dialog reference and notifies
 * the importer immediately instead of waiting for the parse.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户取消了导入文档的解析等待：解析结果不再朗读，直接通知导入者
 */
final class DocumentLoadCancelListener implements DialogInterface.OnCancelListener {
    final FileDocumentHandler handler;
    final DocumentReadyCallback callback;
    final ContentSource document;

    DocumentLoadCancelListener(FileDocumentHandler handler, DocumentReadyCallback callback, ContentSource document) {
        this.handler = handler;
        this.callback = callback;
        this.document = document;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.d("FileDocumentHandler", "onCancel()| document= " + document);
        // This is the flag DocumentParseListener checks first, so setting it keeps the callback
        // from being notified a second time.
        handler.loadFinished = true;
        // The dialog has already been cancelled, so the handler stops holding it.
        handler.progressDialog = null;
        FileDocumentHandler.notifyCallback(callback);
    }
}
