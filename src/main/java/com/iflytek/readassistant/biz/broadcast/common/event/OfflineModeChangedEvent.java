/*
 * Carries no data; both RouteEvent fields are null, so receivers have to check offline
 * availability again themselves.
 */
package com.iflytek.readassistant.biz.broadcast.common.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 离线朗读的可用状态已变化（离线资源安装完成或被删除），在SPEAKER频道上发送
 */
public final class OfflineModeChangedEvent extends RouteEvent {

    public OfflineModeChangedEvent() {
        super(null, null);
    }
}
