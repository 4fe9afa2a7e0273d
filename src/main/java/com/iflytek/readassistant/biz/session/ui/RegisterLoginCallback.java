/*
 * Final login after registering or resetting a password. Success builds the session and finishes
 * the register page, and the login page closes on the PhoneLoginFinishEvent that is posted.
 * Failure shows a message and keeps the page open.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;

/**
 * 注册或找回密码后自动登录的结果：成功时登录并关闭注册页和登录页
 */
final class RegisterLoginCallback implements PassportRequestCallback<PassportUserInfo> {

    private final PhoneRegisterActivity activity;

    RegisterLoginCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PassportUserInfo result) {
        activity.hideLoading();
        SessionLoginHelper.onPassportLogin(result);
        // The register page is finished only after onPassportLogin has run.
        activity.finish();
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "登录失败"));
    }
}
