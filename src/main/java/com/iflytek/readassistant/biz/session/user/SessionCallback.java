package com.iflytek.readassistant.biz.session.user;

/**
 * 需要登录的操作，登录后执行，见SessionDialogs.show
 */
public interface SessionCallback {

    /**
     * 已登录，执行操作
     */
    void onFinished();
}
