/*
 * Runnable that copies a downloaded library file into the manager's libDir under the file name
 * from its LibInfo, then posts the outcome to the main thread, where LibLoadCallback loads the
 * library. The copy counts as failed when the LibInfo is missing, when the download path is null,
 * or when an IOException occurs. The callback always runs through the main thread handler,
 * whichever thread runs this task.
 */
package com.iflytek.readassistant.novel.library;

import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把下载好的库文件复制到库目录（manager.libDir），在主线程回调是否成功
 */
final class LibLoadTask implements Runnable {
    final NovelLibraryDownloadManager manager;
    final String downloadPath;
    final LibLoadCallback callback;

    LibLoadTask(NovelLibraryDownloadManager manager, String downloadPath, LibLoadCallback callback) {
        this.manager = manager;
        this.downloadPath = downloadPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean copied = false;
        LibInfo info = manager.libraries.get(callback.key);
        if (info != null && downloadPath != null) {
            File target = new File(manager.libDir, info.getFileName());
            try {
                copy(new File(downloadPath), target);
                copied = true;
            } catch (IOException e) {
                Logger.error("NovelLibraryDownloadManager", "LibLoadTask copy error " + downloadPath, e);
                // Removes a partly written file so that a failed copy leaves no truncated library
                // in libDir.
                target.delete();
            }
        }
        // The anonymous Runnable needs an effectively final copy of the flag.
        final boolean result = copied;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onCopied(result);
            }
        });
    }

    private static void copy(File source, File target) throws IOException {
        File dir = target.getParentFile();
        // Creates libDir on first use; if it cannot be created, the error surfaces as an
        // IOException and so as a failed copy.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 16 KB chunks; the last read may fill less than the buffer, so only
                // count bytes are written.
                byte[] buffer = new byte[16 * 1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // The nested finally blocks close both streams even if a read or write throws, and
                // close the input even if the output cannot be opened.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
