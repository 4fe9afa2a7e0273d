/*
 * Close button of the chapter analysis wait dialog. It calls cancel, so the dialog's cancel
 * listener runs just as it does for a back press.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

/**
 * 章节解析等待框的关闭按钮：取消等待框
 */
final class WaitDialogCloseListener implements View.OnClickListener {
    private final AnalyzeChapterWaitDialog dialog;

    WaitDialogCloseListener(AnalyzeChapterWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
