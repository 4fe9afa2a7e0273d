package com.iflytek.readassistant.dependency.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 提示对话框按钮点击：执行DialogAction，动作返回true时关闭对话框
 */
final class DialogActionListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogAction action;
    final boolean confirm;

    DialogActionListener(Dialog dialog, DialogAction action, boolean confirm) {
        this.dialog = dialog;
        this.action = action;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View v) {
        boolean close = confirm ? action.onConfirm() : action.onCancel();
        if (close) {
            dialog.dismiss();
        }
    }
}
