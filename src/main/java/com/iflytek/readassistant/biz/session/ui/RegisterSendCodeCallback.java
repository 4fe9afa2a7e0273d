/*
 * Reports whether the verification code for registration or password recovery was sent.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;

/**
 * 注册或找回密码时发送验证码的结果；失败时结束倒计时，可以重新获取
 */
final class RegisterSendCodeCallback implements PassportRequestCallback<Void> {

    private final PhoneRegisterActivity activity;

    RegisterSendCodeCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        activity.showToast("验证码已发送");
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "验证码发送失败"));
        // Android's CountDownTimer.cancel does not call onFinish, so it is called here by hand.
        // Whatever onFinish restores then happens at once instead of after the countdown ends.
        if (activity.verificationCountDownTimer != null) {
            activity.verificationCountDownTimer.cancel();
            activity.verificationCountDownTimer.onFinish();
        }
    }
}
