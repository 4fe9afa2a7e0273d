/*
 * Forwards a button click to the dialog it was built with. The positive flag, fixed at
 * construction, picks onPositiveClick or onNegativeClick, and the clicked view is passed through
 * unchanged.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.view.View;

/**
 * 按钮区的确定/取消点击，转到对话框的回调
 */
final class DialogButtonListener implements View.OnClickListener {
    final BaseDialog dialog;
    final boolean positive;

    DialogButtonListener(BaseDialog dialog, boolean positive) {
        this.dialog = dialog;
        this.positive = positive;
    }

    @Override
    public final void onClick(View v) {
        if (positive) {
            dialog.onPositiveClick(v);
        } else {
            dialog.onNegativeClick(v);
        }
    }
}
