/*
 * Cancel listener for the chapter analysis wait dialog. When the dialog is cancelled it only
 * writes a debug log line tagged with the dialog's name.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.DialogInterface;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 章节解析等待框被取消
 */
final class WaitDialogCancelListener implements DialogInterface.OnCancelListener {
    private final AnalyzeChapterWaitDialog dialog;

    WaitDialogCancelListener(AnalyzeChapterWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Logger.d(dialog.getDialogName(), "onCancel()");
    }
}
