/*
 * Shows an AnalyzeChapterWaitDialog on construction and then handles the parse outcome of a shelf
 * document. If adapter.cancelled is set, both callbacks return without touching the dialog.
 * Otherwise the dialog is dismissed and the chapters go to ChapterPlayer. When reading starts, the
 * shared FileDocumentHandler opens the foreground play page. An empty result or an error becomes a
 * toast through the adapter.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 打开书架上的文档：解析期间显示等待框，解析完成后从第一章开始朗读并打开播放页；用户取消等待后结果不再处理
 */
final class FileDocParseListener implements ResultListener<List<ArticleDocument>> {
    final FileDocAdapter adapter;
    final AnalyzeChapterWaitDialog waitDialog;
    final ContentSource documentInfo;
    final DocumentParser parser;

    FileDocParseListener(FileDocAdapter adapter, AnalyzeChapterWaitDialog waitDialog,
                         ContentSource documentInfo, DocumentParser parser) {
        this.adapter = adapter;
        this.waitDialog = waitDialog;
        this.documentInfo = documentInfo;
        this.parser = parser;
        // The dialog is shown at construction, so build this listener before starting the parse.
        waitDialog.show();
    }

    @Override
    public void onResult(List<ArticleDocument> chapters) {
        if (adapter.cancelled) {
            Logger.d("FileDocItemAdapter", "onResult()| cancelled: " + documentInfo.getTitle());
            return;
        }
        waitDialog.dismiss();
        // Null and empty chapter lists both land in the else branch, because play rejects them
        // before starting anything.
        if (ChapterPlayer.play(documentInfo, chapters)) {
            FileDocumentHandler.getInstance().playDocument(documentInfo, PlayMode.playForeground, false, true);
        } else {
            adapter.showToast("文档中没有可朗读的内容");
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        if (adapter.cancelled) {
            return;
        }
        waitDialog.dismiss();
        // The error toast is the description, a full-width colon, then the code.
        adapter.showToast(errorDesc + "：" + errorCode);
    }
}
