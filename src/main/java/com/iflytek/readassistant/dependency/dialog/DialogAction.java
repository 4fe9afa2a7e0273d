package com.iflytek.readassistant.dependency.dialog;

/**
 * 提示对话框的按钮动作，返回true时对话框随之关闭
 */
public abstract class DialogAction {

    /**
     * 确定按钮，默认只关闭对话框
     */
    public boolean onConfirm() {
        return true;
    }

    /**
     * 取消按钮，默认只关闭对话框
     */
    public boolean onCancel() {
        return true;
    }
}
