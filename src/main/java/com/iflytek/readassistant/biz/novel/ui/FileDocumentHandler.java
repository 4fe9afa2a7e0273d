/*
 * A process-wide singleton that turns picked file paths into stored documents, parses the first
 * one and starts playback. saveFileDocuments saves each path through the DocumentStore. While the
 * document at index 0 is parsed, it shows a wait dialog on the top activity, and it passes the
 * result to DocumentParseListener with the play mode and callback. FileDocumentDao then stores
 * every saved document. playDocument prepares a document and, in foreground mode, opens the
 * broadcast screen. progressDialog and loadFinished are shared with the listener classes, and
 * dismissProgress closes the dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentStoreProvider;
import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.model.db.FileDocumentDao;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.biz.novel.model.document.store.DocumentStore;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 文件播放的一些处理
 *
 */
public class FileDocumentHandler {
    private static volatile FileDocumentHandler instance = null;

    private DocumentStore documentStore =
            DocumentStoreProvider.get();

    AnalyzeChapterWaitDialog progressDialog;
    volatile boolean loadFinished;

    private FileDocumentHandler() {

    }

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static FileDocumentHandler getInstance() {
        if (instance == null) {
            synchronized (FileDocumentHandler.class) {
                if (instance == null) {
                    instance = new FileDocumentHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Both modes hand the document to prepareDocument, and foreground mode then launches the
     * broadcast screen from the top activity. With explicitLaunch false it sends an implicit
     * action limited to this package; with true it targets BroadcastActivity directly. With no top
     * activity nothing is launched, but the parse still starts.
     */
    final void playDocument(ContentSource documentInfo, PlayMode playMode,
                            boolean playImmediately, boolean explicitLaunch) {
        Logger.d("FileDocumentHandler", "playDocument()"
                + "| documentInfo= " + documentInfo
                + " playMode= " + playMode
                + " playImmediately= " + playImmediately);
        if (documentInfo == null || playMode == null) {
            return;
        }

        switch (playMode) {
            case playBackground:
                prepareDocument(documentInfo, playImmediately);
                break;
            case playForeground:
                prepareDocument(documentInfo, playImmediately);
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity == null) {
                    Logger.d("FileDocumentHandler", "launchActivity()| activity is null");
                    break;
                }
                if (!explicitLaunch) {
                    Intent intent = new Intent("com.iflytek.readassistant.listenreader.ENTER_BROADCAST_ACTIVITY");
                    intent.setPackage(activity.getPackageName());
                    ActivityLauncher.startActivityWithIntent(activity, intent);
                    break;
                }
                ActivityLauncher.startActivityWithIntent(activity, new Intent(activity, BroadcastActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * An empty path list returns without a callback. Paths are walked from last to first, so
     * documentInfos holds them in reverse order and index 0 is handled last.
     */
    public final void saveFileDocuments(List<String> filePaths, PlayMode playMode,
                                        DocumentReadyCallback callback) {
        Logger.d("FileDocumentHandler", "saveFileDocument()"
                + "| filePathList= " + filePaths
                + " playMode= " + playMode);

        if (CollectionUtils.isEmpty((Collection) filePaths)) {
            return;
        }

        ArrayList<ContentSource> documentInfos = new ArrayList<ContentSource>();
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();

        boolean hasError = false;

        for (int i = filePaths.size() - 1; i >= 0; i--) {
            String path = filePaths.get(i);
            // 保存文档信息文件
            ContentSource documentInfo = documentStore.saveDocument(path, speakerInfo);
            if (documentInfo == null) {
                Logger.d("FileDocumentHandler",
                        "saveFileDocument()| document info is null");
                hasError = true;
                continue;
            } else {
                documentInfos.add(documentInfo);
            }

            // 只对索引为0的document获取正文和展示等待进度对话框
            if (i == 0) {
                loadFinished = false;
                // 获取正文
                boolean hasUncachedContent = documentInfo.getContent() == null
                        && !StringUtils.isEmpty(documentInfo.getFilePath())
                        && (PlayMode.playForeground == playMode
                        || PlayMode.playBackground == playMode);
                if (hasUncachedContent) {
                    // 需要从文档获取正文且有UI展示，展示进度对话框
                    Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                    if (currentActivity != null) {
                        // 显示解析文章进度对话框
                        progressDialog = new AnalyzeChapterWaitDialog(currentActivity);
                        progressDialog.showMainHint("正在获取文章章节");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog
                                .setOnCancelListener(new DocumentLoadCancelListener(this, callback, documentInfo));
                        progressDialog.show();
                    } else {
                        // 当前activity不存在时直接回调
                        notifyCallback(callback);
                    }
                } else {
                    // 不需从文档获取文档或无UI展示，回调callback但不展示进度对话框
                    notifyCallback(callback);
                }

                // 获取文档全文
                final ContentSource documentToList = documentInfo;
                DocumentParser articleDetector = DocumentParser
                        .create(documentToList);
                // The parse starts for index 0 even when its content is already cached. If the
                // save at index 0 failed, the loop skipped this block, so no dialog or parse
                // happens.
                articleDetector.parse(new DocumentParseListener(this, documentToList, playMode, callback));
            }
        }

        // 保存所有文档
        FileDocumentDao
                .saveDocuments(documentInfos.toArray(new ContentSource[documentInfos.size()]));

        // 如果有文件信息数据存储错误，则回调
        if (hasError) {
            // Any failed save adds one more callback here, on top of any callback already fired
            // for index 0.
            notifyCallback(callback);
        }
    }

    /**
     * Starts a full parse to pre-cache content only when playImmediately is set. It returns true
     * either way.
     */
    final boolean prepareDocument(ContentSource documentInfo, boolean playImmediately) {
        if (playImmediately) {
            // 解析文章全文
            DocumentParser articleDetector =
                    new DocumentParser(documentInfo);
            articleDetector.parse(new PreCacheParseListener(this, documentInfo, articleDetector));
        }

        return true;
    }

    /**
     * A null callback is allowed and ignored.
     */
    static void notifyCallback(DocumentReadyCallback callback) {
        if (callback != null) {
            callback.onReady();
        }
    }

    /**
     * The field is cleared after dismissing, so a second call does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
