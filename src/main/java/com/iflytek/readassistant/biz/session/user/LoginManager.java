/*
 * Static entry point that looks up the LoginSession service from the Router on every call rather
 * than storing it.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.readassistant.route.Router;

/**
 * 登录会话的入口
 */
public final class LoginManager {

    private LoginManager() {
    }

    /**
     * @return 登录会话（由路由登记的会话实现）
     */
    public static LoginSession getInstance() {
        return Router.getService(LoginSession.class);
    }
}
