/*
 * Callback that redraws the offline speaker list whenever the preview state changes.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 离线发音人试听状态变化时刷新列表
 */
final class PreviewCallback implements Runnable {

    final OfflineSpeakerChooseView owner;

    PreviewCallback(OfflineSpeakerChooseView owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshList();
    }
}
