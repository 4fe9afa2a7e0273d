/*
 * Shows a single-choice dialog of the three font modes with the current one checked. A tap closes
 * the dialog and stores the chosen mode in FontSetting if it differs from the stored one.
 */
package com.iflytek.readassistant.dependency.font;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 字体大小选择：标准、大、特大三档单选，选中即应用并关闭
 */
public final class FontSizeSelector {
    /**
     * MODES and LABELS are parallel arrays: index i names the same choice in both, and the
     * dialog's which index points into both.
     */
    private static final String[] MODES = {
            FontSetting.FONT_MODE_STANDARD, FontSetting.FONT_MODE_BIG, FontSetting.FONT_MODE_HUGE};
    private static final String[] LABELS = {"标准", "大", "特大"};

    private final Context context;

    public FontSizeSelector(Context context) {
        this.context = context;
    }

    public void show() {
        String current = FontSetting.getInstance().getFontMode();
        // Stays 0 when the stored mode matches none of MODES, null included, so an unknown mode
        // shows as standard.
        int checked = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("字体大小")
                .setSingleChoiceItems(LABELS, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The mode is read again when the tap happens, so choosing the mode that
                        // is already set does not call setFontMode at all.
                        if (!MODES[which].equals(FontSetting.getInstance().getFontMode())) {
                            FontSetting.getInstance().setFontMode(MODES[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
