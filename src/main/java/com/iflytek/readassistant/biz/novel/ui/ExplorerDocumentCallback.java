/*
 * When the imported document is ready, finishes the activity that hosts the explorer fragment,
 * which closes the import page.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

/**
 * 文件浏览页导入的文档已处理：关闭导入页
 */
final class ExplorerDocumentCallback implements DocumentReadyCallback {
    final ExplorerFragment fragment;

    ExplorerDocumentCallback(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        Activity activity = fragment.getActivity();
        // By the time the callback runs, the fragment may be detached (null activity) or its
        // activity may already be finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
