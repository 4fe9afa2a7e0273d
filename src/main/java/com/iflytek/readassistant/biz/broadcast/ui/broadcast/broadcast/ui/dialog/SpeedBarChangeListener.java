/*
 * Records each speed bar value in the dialog's speed field as the bar moves; nothing else happens
 * while dragging.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OnSpeedChangeListener;

/**
 * 语速条拖动时记下选择的语速，确认时报告
 */
final class SpeedBarChangeListener implements OnSpeedChangeListener {

    final SpeedChangeDialog dialog;

    SpeedBarChangeListener(SpeedChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeedChanged(int speed) {
        dialog.speed = speed;
    }
}
