package com.iflytek.readassistant.novel.library;

import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 库文件复制到库目录后加载它
 */
final class LibLoadCallback {
    final NovelLibraryDownloadManager manager;
    final String key;
    final DownloadTask task;

    LibLoadCallback(NovelLibraryDownloadManager manager, String key, DownloadTask task) {
        this.manager = manager;
        this.key = key;
        this.task = task;
    }

    void onCopied(boolean copied) {
        if (!copied) {
            Logger.debug("NovelLibraryDownloadManager", "onCopied()| copy failed for " + key);
            return;
        }
        boolean loaded = manager.loadLibrary(key);
        Logger.debug("NovelLibraryDownloadManager", "onCopied()| " + key + " loaded= " + loaded + " task= " + task.getName());
    }
}
