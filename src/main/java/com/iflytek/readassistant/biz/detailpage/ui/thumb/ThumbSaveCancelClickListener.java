/*
 * Cancel button of the save dialog: passes the choice to the dialog's callback when one is set,
 * and otherwise just dismisses the dialog itself.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

/**
 * 保存对话框的“取消”按钮
 */
final class ThumbSaveCancelClickListener implements View.OnClickListener {
    final ThumbSaveConfigDialog dialog;

    ThumbSaveCancelClickListener(ThumbSaveConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        } else {
            dialog.dismiss();
        }
    }
}
