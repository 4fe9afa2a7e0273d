package com.iflytek.readassistant.route.user;

import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 用户路由：取当前登录的用户
 */
public interface UserRoute {

    /**
     * @return 当前登录的用户，未登录时为null
     */
    UserInfo getUserInfo();
}
