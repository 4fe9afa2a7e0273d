/*
 * Receives the notice-sound player callbacks. When the sound completes or fails, it tells the
 * DocumentBroadcastController singleton to jump to its stored jumpDelay position.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.media.PlayerListener;

/**
 * 提示音播放回调：提示音播完（或无法播放）后按播放模式给出的位置跳转
 */
final class NoticeListener implements PlayerListener {

    final NoticeManager owner;

    NoticeListener(NoticeManager owner) {
        this.owner = owner;
    }

    /**
     * Reads both the controller and jumpDelay from the singleton at the moment the sound ends.
     */
    private static void jump() {
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        controller.jumpTo(controller.jumpDelay);
    }

    @Override
    public void onStart(int duration) {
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
        jump();
    }

    @Override
    public void onError(int errorCode) {
        // Errors jump too, so playback still moves on when the notice sound cannot play.
        jump();
    }
}
