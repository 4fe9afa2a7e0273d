/*
 * Callback through which list loading reports the expired state and asks whether a refresh is
 * running.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

/**
 * “关注”页面的状态：服务端以“700002”表示用户还没有可用的订阅（失效），这时页面显示订阅引导
 */
public interface LoginStateListener {

    boolean isLoginExpired();

    /**
     * 失效时显示订阅引导，否则显示文章列表
     */
    void setLoginExpired(boolean expired);

    /**
     * 文章列表是否正在刷新
     */
    boolean isRefreshing();
}
