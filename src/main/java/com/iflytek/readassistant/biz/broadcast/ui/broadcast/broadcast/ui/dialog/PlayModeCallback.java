/*
 * Notified by PlayModeDialog after the chosen mode has already been saved to PlayStateHolder and
 * before the dialog is dismissed.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;

/**
 * 播放模式选择框中选定了模式
 */
public interface PlayModeCallback {

    void onPlayModeSelected(PlayState playState);
}
