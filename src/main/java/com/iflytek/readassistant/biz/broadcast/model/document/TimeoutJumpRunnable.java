/*
 * Fallback that performs the same jump to the controller's jumpDelay position that NoticeListener
 * does when the notice sound ends.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 提示音未能按时结束时，超时后直接按播放模式跳转
 */
final class TimeoutJumpRunnable implements Runnable {

    final DocumentBroadcastController controller;

    TimeoutJumpRunnable(DocumentBroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.jumpTo(controller.jumpDelay);
    }
}
