/*
 * Starts the local document scan. It first reloads ImportedFileChecker, then starts
 * LocalDocScanManager with the fragment's scanListener, which receives the scan's progress.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.novel.controller.local.ImportedFileChecker;
import com.iflytek.readassistant.biz.novel.controller.scan.DocScanListener;
import com.iflytek.readassistant.biz.novel.controller.scan.LocalDocScanManager;

/**
 * 在线程池中扫描本地文档：先读入已导入书架的文件，再扫描外部存储
 */
final class StartScanTask implements Runnable {
    final LocalDocumentScanFragment fragment;

    StartScanTask(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DocScanListener listener = fragment.scanListener;
        // Without a listener no scan starts, since nothing would receive its progress.
        if (listener == null) {
            return;
        }
        // The reload comes first, so that isImported checks made during this scan reflect the
        // current shelf.
        ImportedFileChecker.getInstance().reload();
        LocalDocScanManager.getInstance().startScan(listener);
    }
}
