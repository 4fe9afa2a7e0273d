/*
 * The main-thread end of the scan flow. DocScanCallback posts messages using the codes and Bundle
 * keys defined here. handleMessage applies them to the fragment's list and status views. A found
 * path becomes a LocalDocItem row whose added flag comes from ImportedFileChecker. Progress and
 * finish messages rewrite the scanned and found counts. Messages that arrive while the fragment's
 * list or data are missing are dropped.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.iflytek.readassistant.biz.novel.controller.local.ImportedFileChecker;
import com.iflytek.readassistant.listenreader.R;

import java.io.File;

/**
 * 扫描页主线程上的扫描消息：找到的文档加入列表，更新已扫描、已找到的数目，扫描结束时更新状态栏
 */
final class ScanHandler extends Handler {

    /**
     * DocScanCallback sends these same constants, so both sides stay in step only through them.
     */
    static final int MSG_FILE_FOUND = 1;
    static final int MSG_PROGRESS = 2;
    static final int MSG_FINISHED = 3;

    static final String KEY_SCANNED = "scanned";
    static final String KEY_FOUND = "found";
    static final String KEY_COMPLETED = "completed";

    final LocalDocumentScanFragment fragment;

    /**
     * handleMessage touches views, so the looper passed in must be the main looper.
     */
    ScanHandler(LocalDocumentScanFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops the message when the views or data are not there, instead of failing.
        if (fragment.docItems == null || fragment.docList == null) {
            return;
        }
        // The adapter is attached lazily, on the first message that arrives with the list present.
        if (fragment.docList.getAdapter() == null) {
            fragment.docList.setAdapter(fragment.adapter);
        }
        Bundle data = msg.getData();
        switch (msg.what) {
            case MSG_FILE_FOUND:
                String path = (String) msg.obj;
                // The row's name is the last path part: "/sdcard/books/a.txt" gives "a.txt".
                fragment.docItems.add(new LocalDocItem(new File(path).getName(), path,
                        ImportedFileChecker.getInstance().isImported(path)));
                // Only the new last index is notified, so existing rows are not rebound.
                fragment.adapter.notifyItemInserted(fragment.docItems.size() - 1);
                break;
            case MSG_PROGRESS:
                showCounts(data);
                break;
            case MSG_FINISHED:
                // showCounts first writes the plain found text, which the status line below then
                // overwrites.
                showCounts(data);
                // With 4 found, a completed scan shows "扫描完成，找到4个文档" and an early stop shows
                // "已暂停，找到4个文档".
                fragment.scanResultNumView.setText(data.getBoolean(KEY_COMPLETED)
                        ? "扫描完成，找到" + data.getInt(KEY_FOUND) + "个文档"
                        : "已暂停，找到" + data.getInt(KEY_FOUND) + "个文档");
                // The pause button is hidden whichever way the scan ended.
                View pauseButton = fragment.scanStatePart.findViewById(R.id.scan_pause_btn);
                if (pauseButton != null) {
                    pauseButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void showCounts(Bundle data) {
        fragment.scanFileNumView.setText("已扫描" + data.getInt(KEY_SCANNED) + "个文件");
        fragment.scanResultNumView.setText("找到" + data.getInt(KEY_FOUND) + "个文档");
    }
}
