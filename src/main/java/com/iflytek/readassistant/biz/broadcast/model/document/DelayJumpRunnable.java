/*
 * Starts the notice sound through the NoticeManager singleton once a document finishes;
 * NoticeListener does the jump when that sound ends.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 一篇读完后延时执行：播放提示音，提示音结束后（NoticeListener）按播放模式跳转
 */
final class DelayJumpRunnable implements Runnable {

    final DocumentBroadcastController controller;

    DelayJumpRunnable(DocumentBroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        NoticeManager.getInstance().start();
    }
}
