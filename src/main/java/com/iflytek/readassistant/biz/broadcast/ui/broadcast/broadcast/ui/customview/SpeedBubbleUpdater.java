/*
 * Posted as a task so that SpeedChangeBar.updateBubblePosition runs after layout, when the seek
 * bar thumb has a real position to place the bubble over.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 布局完成后把提示气泡移到语速条的滑块上方
 */
final class SpeedBubbleUpdater implements Runnable {

    final SpeedChangeBar owner;

    SpeedBubbleUpdater(SpeedChangeBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SpeedChangeBar.updateBubblePosition(owner);
    }
}
