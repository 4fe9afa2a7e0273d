/*
 * Turns the click count that HeadsetControlManager has gathered into one HeadsetKeyEvent on the
 * ROUTE bus, then resets the count for the next burst.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 连按结束后按累计次数发送耳机按键事件：1次播放/暂停，2次下一篇，3次及以上上一篇
 */
final class HeadsetClickRunnable implements Runnable {

    final HeadsetControlManager owner;

    HeadsetClickRunnable(HeadsetControlManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int count = owner.clickCount;
        // Reset before posting so presses arriving later start a fresh burst instead of adding to
        // this one.
        owner.clickCount = 0;
        Logger.d("HeadsetControlManager", "run() clickCount = " + count);
        // A count of zero or less means nothing is left to report, so no event is posted.
        if (count <= 0) {
            return;
        }
        // Counts above 3 are capped, e.g. five quick presses post action 3.
        EventBusHelper.getBus(EventBusChannel.ROUTE).post(new HeadsetKeyEvent(Math.min(count, 3)));
    }
}
