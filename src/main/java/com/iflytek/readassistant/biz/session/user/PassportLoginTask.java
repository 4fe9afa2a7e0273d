package com.iflytek.readassistant.biz.session.user;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;

/**
 * 用通行证的登录结果建立应用的登录会话
 */
interface PassportLoginTask {

    /**
     * 清除之前登录的用户
     */
    void clearPrevious();

    /**
     * 用通行证用户登录
     */
    void bind(PassportUserInfo userInfo);
}
