/*
 * Shared by all the passport login callbacks: turns a passport user into an app login session, and
 * supplies the toast text for failures.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.LoginSession;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 通行证登录成功后建立应用的登录会话，并通知登录页关闭
 */
final class SessionLoginHelper {

    private SessionLoginHelper() {
    }

    /**
     * 缓存通行证用户并用它登录，然后在SESSION频道发出PhoneLoginFinishEvent
     */
    static void onPassportLogin(PassportUserInfo userInfo) {
        LoginSession session = LoginManager.getInstance();
        // The passport user is cached first, then used to log in with its sid. The finish event is
        // posted last, after both steps.
        session.cachePassport(userInfo);
        session.loginWithPassport(userInfo.getSid());
        EventBusHelper.getBus(EventBusChannel.SESSION).post(new PhoneLoginFinishEvent());
    }

    /**
     * 失败描述为空时使用默认提示
     */
    static String failMessage(String errorMsg, String defaultMsg) {
        // Example: null or "" returns defaultMsg, and "timeout" is returned unchanged.
        return errorMsg == null || errorMsg.length() == 0 ? defaultMsg : errorMsg;
    }
}
