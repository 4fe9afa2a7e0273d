/*
 * Immutable RouteEvent carrying an int key action; HeadsetClickRunnable supplies values from 1 to
 * 3.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 耳机线控按键：1为播放/暂停，2为下一篇，3为上一篇。在ROUTE频道上发送
 */
public final class HeadsetKeyEvent extends RouteEvent {

    private final int keyAction;

    /**
     * Error code and description stay null; only keyAction matters.
     */
    public HeadsetKeyEvent(int keyAction) {
        super(null, null);
        this.keyAction = keyAction;
    }

    public int getKeyAction() {
        return keyAction;
    }
}
