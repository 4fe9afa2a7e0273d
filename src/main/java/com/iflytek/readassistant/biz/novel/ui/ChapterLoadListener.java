/*
 * Shows the loading dialog as soon as the listener is built, then handles the chapter request in
 * onResult or onError. Each callback dismisses the dialog and then either starts reading and opens
 * the play page, or shows a toast. The activity's chapterLoadingCancelled flag, set outside this
 * class, makes both callbacks return early without touching the dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.controller.local.ChapterLoader;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.core.listener.ResultListener;

import java.util.List;

/**
 * 详情页“立即阅读”：取章节期间显示等待框，取到后从第一章开始朗读并打开播放页；用户取消等待后结果不再处理
 */
final class ChapterLoadListener implements ResultListener<List<ArticleDocument>> {
    final NovelDetailActivity activity;
    final LoadingDialog loadingDialog;
    final ChapterLoader loader;

    ChapterLoadListener(NovelDetailActivity activity, LoadingDialog loadingDialog, ChapterLoader loader) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.loader = loader;
        // The dialog appears at construction, so create this listener before the chapter request
        // starts.
        loadingDialog.show();
    }

    @Override
    public void onResult(List<ArticleDocument> chapters) {
        // After a cancel the user has left the wait, so reading and opening the player are both
        // skipped.
        if (activity.chapterLoadingCancelled) {
            return;
        }
        loadingDialog.dismiss();
        // play returns false for a null or empty chapter list, so the play page opens only when
        // reading actually started.
        if (ChapterPlayer.play(activity.novel, chapters)) {
            FileDocumentHandler.getInstance().playDocument(activity.novel, PlayMode.playForeground, false, true);
        } else {
            activity.showToast("没有获取到章节");
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        if (activity.chapterLoadingCancelled) {
            return;
        }
        loadingDialog.dismiss();
        activity.showToast("获取章节失败，请稍后重试");
    }
}
