/*
 * Handles the result of a third-party login. Success builds the session through
 * SessionLoginHelper, failure shows a toast, and no loading indicator is touched.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 第三方（QQ、微信、微博）登录的结果
 */
final class ThirdPartyLoginListener implements PassportRequestCallback<PassportUserInfo> {

    private static final String TAG = "ThirdPartyLoginListener";

    private final PhoneLoginClickListener listener;

    ThirdPartyLoginListener(PhoneLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(PassportUserInfo result) {
        Logger.d(TAG, "onSuccess() userId = " + result.getUserId());
        SessionLoginHelper.onPassportLogin(result);
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        Logger.d(TAG, "onFail() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        // This callback holds only the click listener, so it reaches the activity through that
        // listener.
        listener.activity.showToast(SessionLoginHelper.failMessage(errorMsg, "登录失败"));
    }
}
