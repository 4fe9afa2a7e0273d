/*
 * Registration step that runs after the verification code passes. It registers the account with
 * the activity's phone, code and password, and PasswordSetCallback then logs in, with the
 * registration failure text as its fallback.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;

/**
 * 注册验证码的校验结果：通过后用验证码和密码注册账号
 */
final class RegisterCallback implements PassportRequestCallback<Void> {

    private final PhoneRegisterActivity activity;

    RegisterCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        Passport.register(activity.phone, activity.verificationCode, activity.password,
                new PasswordSetCallback(activity, "注册失败"));
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        // A failed check ends the flow, so the loading indicator is hidden here.
        activity.hideLoading();
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "注册失败"));
    }
}
