/*
 * Tapping a countdown option only makes types[index] the dialog's pending selectedType and redraws
 * the options so the mark moves; the countdown itself is not touched here.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;

/**
 * 点选定时关闭的一项：改为选中它（确定后才生效）
 */
final class CountDownOptionClickListener implements View.OnClickListener {

    final CountDownSetDialog dialog;
    final CountDownType[] types;
    final int index;

    CountDownOptionClickListener(CountDownSetDialog dialog, CountDownType[] types, int index) {
        this.dialog = dialog;
        this.types = types;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // index must be a valid position in types.
        dialog.selectedType = types[index];
        dialog.refreshOptions();
    }
}
