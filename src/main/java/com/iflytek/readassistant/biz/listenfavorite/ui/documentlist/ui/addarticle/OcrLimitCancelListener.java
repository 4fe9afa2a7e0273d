/*
 * Closes the OCR-limit dialog by calling dismiss on the builder it was given, so it must receive
 * the same builder that showed the dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.SingleButtonDialogBuilder;

/**
 * 识别次数用尽提示框的按钮：关闭提示框
 */
final class OcrLimitCancelListener implements View.OnClickListener {
    private final AddArticleFragment fragment;
    private final SingleButtonDialogBuilder dialogBuilder;

    OcrLimitCancelListener(AddArticleFragment fragment, SingleButtonDialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
