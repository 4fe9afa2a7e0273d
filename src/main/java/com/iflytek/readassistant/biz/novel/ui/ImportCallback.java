/*
 * When the imported document is ready, finishes the activity that hosts the scan fragment, which
 * closes the import page.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

/**
 * 扫描页导入的文档已处理：关闭导入页
 */
final class ImportCallback implements DocumentReadyCallback {
    final LocalDocumentScanFragment fragment;

    ImportCallback(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        Activity activity = fragment.getActivity();
        // The fragment may be detached (null activity) or its activity may already be finishing
        // when the callback arrives.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
