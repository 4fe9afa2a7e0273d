/*
 * Sets the adapter's cancelled flag when the wait dialog is cancelled. FileDocParseListener reads
 * that flag and drops both results and errors once it is set.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

/**
 * 取消打开文档的等待：解析结果到来后不再朗读
 */
final class FileDocCancelListener implements DialogInterface.OnCancelListener {
    final FileDocAdapter adapter;

    FileDocCancelListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.cancelled = true;
    }
}
