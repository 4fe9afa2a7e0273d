/*
 * Runs when a category edit dialog appears. It focuses the input, puts the cursor after the
 * existing text and opens the keyboard, then forwards the event to any show listener the dialog
 * holds. Focus must come first so the keyboard has a target.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.DialogInterface;

import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 听单编辑对话框显示时：输入框取得焦点并弹出键盘，再交给调用者设置的显示监听
 */
final class DocumentSetEditShowListener implements DialogInterface.OnShowListener {
    private final DocumentSetEditDialog dialog;

    DocumentSetEditShowListener(DocumentSetEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.inputView.requestFocus();
        // With the cursor at the end, a rename starts typing after the old name rather than before
        // it.
        dialog.inputView.setSelection(dialog.inputView.getText().length());
        KeyboardUtils.showKeyboard(dialog.getContext(), dialog.inputView);
        if (dialog.showListener != null) {
            dialog.showListener.onShow(dialogInterface);
        }
    }
}
