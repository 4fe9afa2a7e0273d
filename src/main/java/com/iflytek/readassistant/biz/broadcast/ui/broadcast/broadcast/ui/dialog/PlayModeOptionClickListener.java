/*
 * Bound to one fixed PlayState per option row; a tap hands it to PlayModeDialog.selectMode, which
 * saves it, notifies the callback and closes the dialog.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;

/**
 * 点选播放模式选择框中的一项
 */
final class PlayModeOptionClickListener implements View.OnClickListener {

    final PlayModeDialog dialog;
    final PlayState playState;

    PlayModeOptionClickListener(PlayModeDialog dialog, PlayState playState) {
        this.dialog = dialog;
        this.playState = playState;
    }

    @Override
    public void onClick(View v) {
        dialog.selectMode(playState);
    }
}
