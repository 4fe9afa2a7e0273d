package com.iflytek.readassistant.dependency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 单按钮提示对话框构建器：文字和一个按钮
 * <p>
 * 按钮点击交给setButton设置的监听，未设置时关闭对话框；监听可通过dismiss关闭create出的对话框。
 */
public final class SingleButtonDialogBuilder {

    private String message;
    private String buttonText;
    private View.OnClickListener buttonListener;
    private Dialog dialog;

    public final SingleButtonDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final SingleButtonDialogBuilder setButton(String text, View.OnClickListener listener) {
        this.buttonText = text;
        this.buttonListener = listener;
        return this;
    }

    /**
     * 创建对话框（不显示）
     */
    public final Dialog create(Context context) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setTexts(null, message, buttonText, null);
        messageDialog.setButtonListeners(buttonListener, null);
        dialog = messageDialog;
        return dialog;
    }

    /**
     * 关闭create出的对话框
     */
    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
