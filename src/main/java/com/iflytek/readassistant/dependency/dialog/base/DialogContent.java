/*
 * Base for dialog footers: subclasses build a view from the shared context and the config's labels
 * and listeners, and getView hands that view to the dialog.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.content.Context;
import android.view.View;

/**
 * 对话框的按钮区，放在内容下方
 */
public abstract class DialogContent {

    protected final Context context;

    protected final DialogConfig config;

    protected DialogContent(Context context, DialogConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 按钮区的View
     */
    public abstract View getView();
}
