/*
 * Payload-free event posted on the AUTO_PAUSE channel after the timer has paused reading.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.autopause;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 定时关闭生效、朗读已自动暂停，在AUTO_PAUSE频道上发送
 */
public final class AutoPauseEvent extends RouteEvent {

    public AutoPauseEvent() {
        super(null, null);
    }
}
