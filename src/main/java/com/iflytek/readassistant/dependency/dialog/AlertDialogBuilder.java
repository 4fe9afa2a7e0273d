package com.iflytek.readassistant.dependency.dialog;

import android.app.Activity;

/**
 * 提示对话框构建器
 * <p>
 * 默认标题为“提示”，withoutTitle后不显示标题；未设置取消文字时只有确定按钮。
 * 按钮点击交给setListener设置的DialogAction，动作返回true（默认）时关闭对话框。
 */
public final class AlertDialogBuilder {

    private static final String DEFAULT_TITLE = "提示";

    private String title = DEFAULT_TITLE;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogAction listener;

    public final AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final AlertDialogBuilder setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public final AlertDialogBuilder setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public final AlertDialogBuilder withoutTitle() {
        this.title = null;
        return this;
    }

    public final AlertDialogBuilder setListener(DialogAction listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 完成设置；返回本构建器，之后仍可设置按钮动作并show
     */
    public final AlertDialogBuilder build() {
        return this;
    }

    /**
     * 在activity上显示对话框；activity已结束时不显示
     */
    public final void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTexts(title, message, positiveText, negativeText);
        if (listener != null) {
            dialog.setButtonListeners(new DialogActionListener(dialog, listener, true),
                    new DialogActionListener(dialog, listener, false));
        }
        dialog.show();
    }
}
