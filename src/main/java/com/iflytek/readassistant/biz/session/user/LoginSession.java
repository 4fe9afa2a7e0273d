/*
 * Contract for the app's login session, built on UserRoute. It covers the anonymous check, login
 * gating with callbacks, caching of the passport user, and login by token. isPhoneBound is derived
 * only from getUserInfo, so an implementation only needs to supply the user.
 */
package com.iflytek.readassistant.biz.session.user;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.user.UserRoute;

/**
 * 用户登录会话
 */
public interface LoginSession extends UserRoute {

    /**
     * @return 是否未登录
     */
    boolean isAnonymous();

    /**
     * 要求登录：已登录时直接回调，否则打开登录页，登录完成后回调
     */
    void requireLogin(Context context, LoginCallback callback);

    /**
     * 登录页关闭时执行等待登录的回调
     */
    void runLoginCallbacks();

    void logout();

    /**
     * @return 当前登录的用户，未登录时为null
     */
    @Override
    UserInfo getUserInfo();

    /**
     * 登录成功，保存用户信息；sid为空时不做任何事
     */
    void login(String sid, String uid, String loginName, String pictureUrl, String nickName);

    /**
     * @return 缓存的通行证用户信息
     */
    PassportUserInfo getPassportCache();

    void loginWithPassport(String tokenId);

    void updatePassport(PassportUserInfo userInfo);

    void cachePassport(PassportUserInfo userInfo);

    /**
     * @return 已登录且用户绑定了手机号
     */
    default boolean isPhoneBound() {
        // Returns false both when no one is logged in, because the user is null, and when the
        // phone is null or empty, since TextUtils.isEmpty counts both as empty.
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getPhone());
    }
}
