/*
 * Seeks playback only when the user lets go of the seek bar. Progress changes during a drag and
 * the start of a drag are ignored, so dragging does not trigger a jump for every step. The final
 * progress value is handed to the activity's playback manager as the target position.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.widget.SeekBar;

/**
 * 播放页进度条：拖动结束时从拖到的位置（文本为字下标，音频为毫秒）继续朗读
 */
final class ProgressSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final BroadcastActivity activity;

    ProgressSeekBarChangeListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.playbackManager.jumpToPosition(seekBar.getProgress());
    }
}
