/*
 * Runs on the main thread after LibLoadTask's copy and asks the manager to load the library by
 * key. A failed copy is only logged; a failed load sets the library's state back to idle, so
 * isLoaded stays false.
 */
package com.iflytek.readassistant.novel.library;

import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 库文件复制到库目录后加载它
 */
final class LibLoadCallback {
    final NovelLibraryDownloadManager manager;
    /**
     * Read by LibLoadTask to find the LibInfo whose file name is used for the copied file.
     */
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
        if (!loaded) {
            // 下载完成时已标记为可用；加载不了时改回未加载，用到时再加载并提示加载失败
            manager.libraries.get(key).markIdle();
        }
        Logger.debug("NovelLibraryDownloadManager", "onCopied()| " + key + " loaded= " + loaded + " task= " + task.getName());
    }
}
