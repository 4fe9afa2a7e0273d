/*
 * Belongs to one DocumentBroadcastController. On start it asks the controller to apply the stored
 * volume. On completion it posts a BgMusicSwitchEvent only while music is still enabled and the
 * controller is playing, so looping happens only during active reading. Progress, pause and resume
 * are ignored, and errors are only logged under the controller's tag.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicSwitchEvent;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.common.media.PlayerListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 背景音乐播放回调：开始时设置音量，播完后若仍开启背景音乐则重新播放（循环）
 */
final class BgMusicListener implements PlayerListener {

    final DocumentBroadcastController controller;

    BgMusicListener(DocumentBroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart(int duration) {
        controller.updateBgMusicVolume();
    }

    @Override
    public void onProgress(int position, int duration) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onComplete() {
        if (BgMusicManager.getInstance().isEnabled() && controller.isPlaying()) {
            EventBusHelper.getBus(EventBusChannel.BGMUSIC).post(new BgMusicSwitchEvent());
        }
    }

    @Override
    public void onError(int errorCode) {
        Logger.d("DocumentBroadcastControllerImpl", "bgMusic onError() errorCode = " + errorCode);
    }
}
