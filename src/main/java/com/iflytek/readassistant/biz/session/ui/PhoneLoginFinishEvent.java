/*
 * Event with a fixed constant code and no payload, posted on the SESSION channel after any
 * passport login.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 手机号登录完成，登录页收到后关闭；在SESSION频道发出
 */
public class PhoneLoginFinishEvent extends RouteEvent {

    public PhoneLoginFinishEvent() {
        super("000000", null);
    }
}
