package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 语速条的语速变化
 */
public interface OnSpeedChangeListener {

    /**
     * @param speed 语速（0～100）
     */
    void onSpeedChanged(int speed);
}
