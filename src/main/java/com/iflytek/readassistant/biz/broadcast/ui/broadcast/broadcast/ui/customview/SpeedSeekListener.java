/*
 * Keeps the speed bar's bubble over the thumb and forwards each new progress value to the owning
 * bar's changeListener; touch start and stop need no action.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.SeekBar;

/**
 * 语速条拖动：移动提示气泡，并把新语速交给监听者
 */
final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SpeedChangeBar owner;

    SpeedSeekListener(SpeedChangeBar owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set in code also moves the bubble and notifies the
        // listener.
        SpeedChangeBar.updateBubblePosition(owner);
        if (owner.changeListener != null) {
            owner.changeListener.onSpeedChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
