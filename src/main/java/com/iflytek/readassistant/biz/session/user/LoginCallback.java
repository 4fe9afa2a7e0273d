package com.iflytek.readassistant.biz.session.user;

/**
 * 需要登录的操作在登录完成后的回调
 */
public interface LoginCallback {

    /**
     * 用户已登录
     */
    void onLoggedIn();
}
