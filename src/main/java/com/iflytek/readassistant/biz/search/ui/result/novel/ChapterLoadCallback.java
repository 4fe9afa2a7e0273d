/*
 * Handles the outcome of loading a shelf novel's chapters. The constructor shows the wait dialog,
 * so the dialog is visible as soon as the callback exists. Both the result and the error first
 * check the adapter's cancelled flag, which AnalyzeCancelListener sets, and do nothing more if the
 * user cancelled. Otherwise the dialog is dismissed, and then either a toast explains the problem
 * or playback starts at the first chapter and the broadcast screen opens.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.controller.chapter.ChapterLoadRequest;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 书架小说的章节读取结果：读取期间显示等待框，读取后从第一章开始朗读并打开播放页；等待框被取消后结果不再处理
 */
final class ChapterLoadCallback implements ResultListener<List<ArticleDocument>> {
    /**
     * The adapter supplies the Context for toasts and activity launches, and the shared cancelled
     * flag.
     */
    final LocalNovelSearchAdapter owner;
    final AnalyzeChapterWaitDialog waitDialog;
    final ContentSource novel;

    ChapterLoadCallback(LocalNovelSearchAdapter owner, AnalyzeChapterWaitDialog waitDialog, ContentSource novel,
                        ChapterLoadRequest request) {
        this.owner = owner;
        this.waitDialog = waitDialog;
        this.novel = novel;
        waitDialog.show();
    }

    @Override
    public void onResult(List<ArticleDocument> chapters) {
        // A cancelled Android dialog has already been dismissed, so an early return leaves nothing
        // on screen.
        if (owner.cancelled) {
            Logger.d("ChapterLoadCallback", "onResult()| cancelled: " + novel.getTitle());
            return;
        }
        waitDialog.dismiss();
        // A null chapter list is treated like an empty one: the user sees a toast and nothing
        // plays.
        if (chapters == null || chapters.isEmpty()) {
            ToastHelper.show(owner.context, "文档中没有可朗读的内容");
            return;
        }
        // The novel's update flag is cleared only after non-empty chapters are confirmed. A failed
        // or empty load keeps the flag.
        NovelListController.clearUpdateFlag(novel);
        // Index 0 starts playback at the first chapter. For example, with 12 chapters the user
        // hears chapter 1 first.
        DocumentBroadcastController.getInstance().broadcast(chapters, 0, BroadcastType.FILE_DOC);
        ActivityLauncher.startActivity(owner.context, BroadcastActivity.class, null);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        // As with a result, a cancelled load shows no error toast.
        if (owner.cancelled) {
            return;
        }
        waitDialog.dismiss();
        ToastHelper.show(owner.context, "获取章节失败：" + errorCode);
    }
}
