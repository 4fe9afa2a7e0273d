/*
 * Receives the passport user-info query made at home start-up; a non-null profile is handed to
 * LoginManager.updatePassport, and failures are only logged.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 首页启动时查询的通行证用户资料：取到后更新登录用户的信息（头像、昵称等）
 */
final class UserInfoResultListener implements PassportRequestCallback<PassportUserInfo> {

    final HomeCommonHelper helper;

    UserInfoResultListener(HomeCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(PassportUserInfo result) {
        Logger.debug("HomeCommonHelper", "tryUpdateUserInfo() | onSuccess " + result);
        // A successful call with no body leaves the stored login data unchanged.
        if (result != null) {
            LoginManager.getInstance().updatePassport(result);
        }
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        Logger.debug("HomeCommonHelper", "tryUpdateUserInfo() | onFail errorCode = " + errorCode + ", errorMsg = " + errorMsg);
    }
}
