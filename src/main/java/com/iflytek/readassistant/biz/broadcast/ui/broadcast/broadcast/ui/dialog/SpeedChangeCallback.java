package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

/**
 * 语速选择框确认时的回调
 */
public interface SpeedChangeCallback {

    /**
     * @param speed 语速（0～100）
     */
    void onSpeedChanged(int speed);
}
