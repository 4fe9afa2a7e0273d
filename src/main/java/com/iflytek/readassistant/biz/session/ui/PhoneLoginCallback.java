/*
 * Handles the reply to a phone-and-password login. Both outcomes hide the loading indicator.
 * Success sets up the app session through SessionLoginHelper, and failure shows the server's
 * message or a default.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 手机号密码登录的结果
 */
final class PhoneLoginCallback implements PassportRequestCallback<PassportUserInfo> {

    private static final String TAG = "PhoneLoginCallback";

    private final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PassportUserInfo result) {
        Logger.d(TAG, "onSuccess() userId = " + result.getUserId());
        PhoneLoginActivity.hideLoading(activity);
        // The login page is not finished here; it closes when it receives the
        // PhoneLoginFinishEvent that onPassportLogin posts.
        SessionLoginHelper.onPassportLogin(result);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        Logger.d(TAG, "onFail() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        PhoneLoginActivity.hideLoading(activity);
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "登录失败"));
    }
}
