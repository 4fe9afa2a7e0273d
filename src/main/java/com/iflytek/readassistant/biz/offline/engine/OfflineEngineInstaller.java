/*
 * Copies a downloaded file into place on a worker thread and reports the outcome on the main
 * thread. install always targets the common resource path from OfflineEngineResource. The static
 * copy is also reused for speaker resources, and it returns false on failure instead of throwing.
 */
package com.iflytek.readassistant.biz.offline.engine;

import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 离线合成引擎的安装：在线程池中把下载的通用资源文件复制到离线资源目录
 */
public final class OfflineEngineInstaller {

    private static final String TAG = "OfflineEngineInstaller";

    public void install(final String filePath, final InstallListener listener) {
        ThreadPool.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor's thread, so the file I/O stays off the main thread.
                final boolean success = copy(filePath, OfflineEngineResource.getCommonResourcePath());
                // The result is handed back through the main handler, so the listener is always
                // called on the main thread. A null listener just drops it.
                MainThread.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onInstallFinished(success);
                        }
                    }
                });
            }
        });
    }

    /**
     * 复制文件，目标已存在时替换
     */
    public static boolean copy(String from, String to) {
        // A null path, a missing file or a directory as the source fails at once without touching
        // the target.
        if (from == null || !new File(from).isFile()) {
            Logger.d(TAG, "copy() source missing: " + from);
            return false;
        }
        try {
            File target = new File(to);
            File dir = target.getParentFile();
            // Missing parent directories are created first. If that fails, the copy is not tried.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // REPLACE_EXISTING lets a reinstall overwrite an older file instead of failing.
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copy() failed", e);
            return false;
        }
    }
}
