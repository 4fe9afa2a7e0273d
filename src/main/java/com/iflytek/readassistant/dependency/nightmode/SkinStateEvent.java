/*
 * Event that carries only a result code; the second RouteEvent field is always null.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 皮肤加载结果事件，结果码"000000"为成功
 */
public final class SkinStateEvent extends RouteEvent {

    public SkinStateEvent(String errorCode) {
        super(errorCode, null);
    }
}
