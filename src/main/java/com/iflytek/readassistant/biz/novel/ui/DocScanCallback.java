/*
 * Turns scan callbacks into messages sent through the fragment's sendMessage, for ScanHandler to
 * apply on the main thread. A found path travels as the message object. Counts travel in a Bundle
 * under ScanHandler's keys, so the scanning side never touches views.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;

import com.iflytek.readassistant.biz.novel.controller.scan.DocScanListener;

/**
 * 扫描进度（扫描线程上）转为消息交给页面的主线程Handler
 */
final class DocScanCallback implements DocScanListener {
    final LocalDocumentScanFragment fragment;

    DocScanCallback(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileFound(String path) {
        fragment.sendMessage(ScanHandler.MSG_FILE_FOUND, path, null);
    }

    @Override
    public void onProgress(int scannedCount, int foundCount) {
        fragment.sendMessage(ScanHandler.MSG_PROGRESS, null, counts(scannedCount, foundCount));
    }

    @Override
    public void onFinished(int scannedCount, int foundCount, boolean completed) {
        Bundle bundle = counts(scannedCount, foundCount);
        // A false value here means the scan stopped before the end; ScanHandler then shows paused
        // text instead of completed text.
        bundle.putBoolean(ScanHandler.KEY_COMPLETED, completed);
        fragment.sendMessage(ScanHandler.MSG_FINISHED, null, bundle);
    }

    /**
     * Builds a fresh Bundle on every call, so each message carries its own copy of the counts.
     */
    private static Bundle counts(int scannedCount, int foundCount) {
        Bundle bundle = new Bundle();
        bundle.putInt(ScanHandler.KEY_SCANNED, scannedCount);
        bundle.putInt(ScanHandler.KEY_FOUND, foundCount);
        return bundle;
    }
}
