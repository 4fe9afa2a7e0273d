/*
 * Event whose state code, set before posting and read through getState, says which kind of user
 * change happened. BindPhoneCallback posts 0.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 登录用户资料改变事件，在USER频道发出
 */
public class LoginStateEvent extends RouteEvent {

    /**
     * 0表示用户资料已更新（如绑定了手机号），1表示通行证登录完成，2表示通行证资料已更新
     */
    private int state;

    public LoginStateEvent() {
        super("000000", null);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
