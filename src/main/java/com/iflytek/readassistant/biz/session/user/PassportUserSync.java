/*
 * Copies the passport profile onto the logged-in user's UserInfo, then hands the passport user to
 * the session for the remaining work.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 通行证返回的用户资料（手机号、昵称、头像）写入当前登录用户并保存
 */
public final class PassportUserSync {

    private PassportUserSync() {
    }

    /**
     * 未登录时只缓存通行证用户；已登录时更新手机号和昵称，再由updatePassport更新头像、保存并发出LoginStateEvent
     */
    public static void apply(PassportUserInfo passportUser) {
        LoginSession session = LoginManager.getInstance();
        UserInfo userInfo = session.getUserInfo();
        if (userInfo != null) {
            // Whatever getPhone returns is written, including empty values; the nickname is
            // replaced only when the passport one is non-empty.
            userInfo.setPhone(passportUser.getPhone());
            if (!StringUtils.isEmpty(passportUser.getNickname())) {
                userInfo.setNickName(passportUser.getNickname());
            }
        }
        // Both session calls run whether or not a user was found, always cache first and update
        // second.
        session.cachePassport(passportUser);
        session.updatePassport(passportUser);
    }
}
