/*
 * Builds the three-button footer from its own layout through the DefaultDialogContent constructor,
 * which wires the positive and negative buttons, and then looks up the extra neutral button.
 */
package com.iflytek.readassistant.dependency.dialog.content;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.listenreader.R;

/**
 * 纵向三按钮区：确定、中间按钮（neutral_btn，设置后才显示）、取消
 */
public final class ButtonDialogContent extends DefaultDialogContent {

    private final TextView neutralButton;

    public ButtonDialogContent(Context context, DialogConfig config) {
        super(context, config, R.layout.ra_view_vertical_thin_dialog_footer);
        neutralButton = (TextView) getView().findViewById(R.id.neutral_btn);
    }

    /**
     * text为空时保留原文字；listener为null时点击只关闭对话框
     */
    public final void setNeutralButton(String text, View.OnClickListener listener) {
        // A null listener falls back to the config's negative listener, so the middle button then
        // acts like cancel; setButton also makes it visible.
        setButton(neutralButton, text, listener != null ? listener : config.getNegativeListener());
    }
}
