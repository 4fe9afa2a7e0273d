/*
 * volumeListener is read from the owner on each change, so a listener set later is still used.
 * Only drags by the user are forwarded, not changes made in code; progress 45 gives 0.45.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.widget.SeekBar;

/**
 * 音量滑动条：用户拖动时把进度（0～100）换算成音量交给监听者
 */
final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VolumeControlItemView owner;

    VolumeSeekListener(VolumeControlItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && owner.volumeListener != null) {
            owner.volumeListener.onVolumeChanged(progress / 100F);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
