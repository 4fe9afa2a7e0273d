/*
 * Second step of password recovery: once the verification code is accepted, resets the password
 * with the activity's phone, code and password fields. A PasswordSetCallback then continues to
 * login.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;

/**
 * 找回密码验证码的校验结果：通过后用验证码重设密码
 */
final class FindPasswordCallback implements PassportRequestCallback<Void> {

    private final PhoneRegisterActivity activity;

    FindPasswordCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        Passport.resetPassword(activity.phone, activity.verificationCode, activity.password,
                new PasswordSetCallback(activity, "找回密码失败"));
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        // A failed check ends the flow, so the loading indicator is hidden here.
        activity.hideLoading();
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "找回密码失败"));
    }
}
