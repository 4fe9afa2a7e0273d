/*
 * Turns a passport user into an app login on the shared UserSessionManagerImpl. clearPrevious
 * wipes the manager's user and the SDK's user id. bind logs in with the passport sid, or with the
 * tokenId given at construction when the sid is empty, then syncs the passport data and sets the
 * SDK user id.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证登录任务：用通行证用户的会话id登录应用，会话id为空时用tokenId
 */
final class PassportLoginTaskImpl implements PassportLoginTask {

    private static final String TAG = "PassportLoginTaskImpl";

    private final UserSessionManagerImpl sessionManager;

    private final String tokenId;

    PassportLoginTaskImpl(UserSessionManagerImpl sessionManager, String tokenId) {
        this.sessionManager = sessionManager;
        this.tokenId = tokenId;
    }

    @Override
    public void clearPrevious() {
        Logger.d(TAG, "clearPrevious()");
        // This writes the manager's field directly, so the previous user is gone before any new
        // login begins.
        sessionManager.userInfo = null;
        PassportSdk.setUserId(null);
    }

    @Override
    public void bind(PassportUserInfo userInfo) {
        // A null user changes nothing, so any state that clearPrevious removed stays cleared.
        if (userInfo == null) {
            return;
        }
        // Example: if the sid is empty and tokenId is "t1", the login uses "t1".
        String sid = StringUtils.isEmpty(userInfo.getSid()) ? tokenId : userInfo.getSid();
        Logger.d(TAG, "bind() userId = " + userInfo.getUserId());
        sessionManager.login(sid, userInfo.getUserId(), userInfo.getUserName(),
                userInfo.getFigureUrl(), userInfo.getNickname());
        PassportUserSync.apply(userInfo);
        // The SDK's user id is set last, after the session login and the passport sync.
        PassportSdk.setUserId(userInfo.getUserId());
    }
}
