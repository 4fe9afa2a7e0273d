/*
 * Callback that redraws the online speaker list whenever the preview state changes.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 在线发音人试听状态变化时刷新列表
 */
final class PlayControllerCallback implements Runnable {

    final SpeakerChooseView owner;

    PlayControllerCallback(SpeakerChooseView owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshList();
    }
}
