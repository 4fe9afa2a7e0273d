package com.iflytek.readassistant.route.userprofile;

import android.content.Context;

/**
 * 用户资料模块路由
 */
public interface UserProfileRouter {

    /**
     * 打开用户资料页
     */
    void startUserProfileActivity(Context context);
}
