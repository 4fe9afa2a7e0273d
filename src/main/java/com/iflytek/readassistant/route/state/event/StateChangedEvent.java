/*
 * A RouteEvent with no payload of its own; the constructor always hands the base class the same
 * fixed code and null.
 */
package com.iflytek.readassistant.route.state.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 播报状态发生变化，显示播放状态的界面据此刷新
 */
public class StateChangedEvent extends RouteEvent {

    public StateChangedEvent() {
        super("000000", null);
    }
}
