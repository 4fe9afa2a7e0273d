/*
 * Scans external storage breadth-first for supported, non-empty files. It reports each hit,
 * progress every PROGRESS_STEP files and a final summary to one DocScanListener. startScan runs on
 * the caller's thread and is synchronized, so a second start waits for the first to end. pauseScan
 * and stopScan work from other threads by setting the volatile stop flag, which the loop checks
 * before each entry. stopScan also clears the listener, so even the final callbacks are
 * suppressed.
 */
package com.iflytek.readassistant.biz.novel.controller.scan;

import android.os.Environment;

import com.iflytek.readassistant.biz.novel.model.document.filter.FileTypeFilter;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * 扫描外部存储中可导入的文档（txt、epub、pdf）：按层查看各目录，略过隐藏目录和Android目录，最深MAX_DEPTH层。
 * 同一时间只有一次扫描；pauseScan、stopScan让扫描在查看下一个文件前结束
 */
public final class LocalDocScanManager {
    private static final String TAG = "LocalDocScanManager";

    /**
     * The root has depth 0, so directories down to depth 8 are listed; subdirectories of a depth-8
     * directory are not queued.
     */
    static final int MAX_DEPTH = 8;

    /**
     * 每查看这么多文件报告一次进度
     */
    private static final int PROGRESS_STEP = 50;

    private static volatile LocalDocScanManager instance;

    /**
     * Cleared at each start, so a pause from an earlier scan does not carry into the next one.
     */
    private volatile boolean stopRequested;
    private volatile DocScanListener listener;

    private LocalDocScanManager() {
    }

    public static LocalDocScanManager getInstance() {
        if (instance == null) {
            synchronized (LocalDocScanManager.class) {
                if (instance == null) {
                    instance = new LocalDocScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在调用线程上扫描外部存储，直到查看完或被暂停、停止
     */
    public synchronized void startScan(DocScanListener listener) {
        File root = Environment.getExternalStorageDirectory();
        this.listener = listener;
        stopRequested = false;
        int scanned = 0;
        int found = 0;
        // Two parallel queues: each polled directory pairs with the depth polled at the same step,
        // so the two must always be added to and removed from together.
        Deque<File> dirs = new ArrayDeque<File>();
        Deque<Integer> depths = new ArrayDeque<Integer>();
        if (root != null) {
            dirs.add(root);
            depths.add(0);
        }
        while (!dirs.isEmpty() && !stopRequested) {
            File dir = dirs.poll();
            int depth = depths.poll();
            File[] files = dir.listFiles();
            // listFiles returns null for unreadable directories or on I/O errors; such directories
            // are skipped without notice.
            if (files == null) {
                continue;
            }
            // Sorting by path gives a stable visiting order from run to run.
            Arrays.sort(files);
            for (File file : files) {
                if (stopRequested) {
                    break;
                }
                String name = file.getName();
                if (file.isDirectory()) {
                    // Hidden directories are skipped at every depth; the Android directory is
                    // skipped only directly under the root.
                    if (depth < MAX_DEPTH && !name.startsWith(".") && !(depth == 0 && "Android".equals(name))) {
                        dirs.add(file);
                        depths.add(depth + 1);
                    }
                    continue;
                }
                // Only files are counted as scanned; directories are not.
                scanned++;
                // Zero-length files are not reported even when their type is supported.
                if (FileTypeFilter.isSupported(file.getPath()) && file.length() > 0) {
                    found++;
                    // Read into a local once, because stopScan can null the field from another
                    // thread between the check and the call.
                    DocScanListener current = this.listener;
                    if (current != null) {
                        current.onFileFound(file.getPath());
                    }
                }
                // With PROGRESS_STEP at 50, periodic progress fires at 50, 100, 150 scanned files
                // and so on.
                if (scanned % PROGRESS_STEP == 0) {
                    notifyProgress(scanned, found);
                }
            }
        }
        // Completed only when the queue drained with no stop request; pause and stop both give
        // false.
        boolean completed = !stopRequested;
        Logger.d(TAG, "startScan()| scanned= " + scanned + " found= " + found + " completed= " + completed);
        // Final counts are always reported, even when they equal the last periodic report.
        notifyProgress(scanned, found);
        DocScanListener current = this.listener;
        if (current != null) {
            current.onFinished(scanned, found, completed);
        }
    }

    /**
     * 暂停：扫描结束，已找到的文件保留
     */
    public void pauseScan() {
        stopRequested = true;
    }

    /**
     * 停止：扫描结束，不再回调
     */
    public void stopScan() {
        stopRequested = true;
        listener = null;
    }

    private void notifyProgress(int scanned, int found) {
        DocScanListener current = this.listener;
        if (current != null) {
            current.onProgress(scanned, found);
        }
    }
}
