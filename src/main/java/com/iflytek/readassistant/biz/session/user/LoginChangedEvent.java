/*
 * Event carrying an int login state, set through setState before posting. The constructor passes a
 * fixed constant code and no payload.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 登录状态改变事件，在USER频道发出
 */
public class LoginChangedEvent extends RouteEvent {

    /**
     * 0表示登录，1表示登出
     */
    private int state;

    public LoginChangedEvent() {
        super("000000", null);
    }

    public void setState(int state) {
        this.state = state;
    }
}
