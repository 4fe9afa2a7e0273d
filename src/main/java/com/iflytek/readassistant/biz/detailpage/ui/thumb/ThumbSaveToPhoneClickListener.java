/*
 * Save button of the save dialog: passes the choice to the dialog's callback, and without a
 * callback only dismisses the dialog, so nothing is saved.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

/**
 * 保存对话框的“保存到手机”按钮
 */
final class ThumbSaveToPhoneClickListener implements View.OnClickListener {
    final ThumbSaveConfigDialog dialog;

    ThumbSaveToPhoneClickListener(ThumbSaveConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onSaveToPhone();
        } else {
            dialog.dismiss();
        }
    }
}
