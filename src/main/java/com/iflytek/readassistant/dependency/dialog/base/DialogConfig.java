/*
 * Carries the footer's button labels and the two click listeners that BaseDialog passes in, and
 * content classes read them once when they build their buttons. The labels start as fixed defaults
 * with no setter here, and the listeners are final, so every footer built from one config gets the
 * same text and callbacks.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.view.View;

/**
 * 对话框按钮区的配置：按钮默认文字和点击回调
 * <p>
 * BaseDialog创建，点击回调转到对话框的onPositiveClick/onNegativeClick；DialogContent据此设置按钮。
 */
public final class DialogConfig {

    private String positiveText = "确定";
    private String negativeText = "取消";
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;

    /**
     * Package-private, so only classes in this package can create a config. Either listener may be
     * null, and the button it is set on then does nothing when clicked.
     */
    DialogConfig(View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public final String getPositiveText() {
        return positiveText;
    }

    public final String getNegativeText() {
        return negativeText;
    }

    public final View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public final View.OnClickListener getNegativeListener() {
        return negativeListener;
    }
}
