/*
 * Links the play-mode dialog back to the playback activity. Once a mode is chosen, it redraws the
 * activity's mode control and shows a toast with that mode's display name.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModeCallback;

/**
 * 选择播放模式后刷新播放页的模式显示
 */
final class PlayModeSelectCallback implements PlayModeCallback {

    final BroadcastActivity activity;

    PlayModeSelectCallback(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayModeSelected(PlayState playState) {
        activity.refreshPlayModeView();
        activity.showToast(PlayStateHolder.getModeName(playState));
    }
}
