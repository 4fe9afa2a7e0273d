/*
 * Applies a speed confirmed in the speed dialog through BroadcastConfigHelper and the shared
 * player.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 语速弹窗确认后保存语速；正在朗读文本时从当前进度按新语速重新朗读，暂停时下次播放生效
 */
final class SpeedChangeListener implements SpeedChangeCallback {

    @Override
    public void onSpeedChanged(int speed) {
        Logger.d("BroadcastConfigHelper", "onSpeedChanged() speed = " + speed);
        // An unchanged speed does nothing, which avoids a needless re-read.
        if (speed == BroadcastConfigHelper.getSpeed()) {
            return;
        }
        BroadcastConfigHelper.setSpeed(speed);
        DocumentBroadcastController player = BroadcastConfigHelper.player;
        // The speed is saved, but nothing is re-read for an idle player or for media content.
        if (player.isIdle() || player.playingMedia) {
            return;
        }
        // The content is marked even while paused, so the new speed takes effect on the next play.
        player.setNeedRebroadcast();
        if (player.isPlaying()) {
            player.tryBroadcastCurrentReadable();
        }
    }
}
