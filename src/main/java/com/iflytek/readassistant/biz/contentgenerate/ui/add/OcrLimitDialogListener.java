/*
 * Closes the single-button notice shown when the recognition quota is used up. A click only
 * dismisses the dialog held by the builder it was given.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.SingleButtonDialogBuilder;

/**
 * 识别次数用尽提示框的按钮：关闭提示框
 */
final class OcrLimitDialogListener implements View.OnClickListener {
    private final AddArticleActivity activity;
    private final SingleButtonDialogBuilder dialogBuilder;

    OcrLimitDialogListener(AddArticleActivity activity, SingleButtonDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
