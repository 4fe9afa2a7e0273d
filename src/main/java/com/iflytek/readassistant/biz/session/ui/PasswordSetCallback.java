/*
 * Shared by registration and password reset. Success logs in with the activity's credentials, and
 * failure hides the loading indicator and shows the server's message or failText.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;

/**
 * 注册或重设密码的结果：成功后用手机号和新密码登录
 */
final class PasswordSetCallback implements PassportRequestCallback<Void> {

    private final PhoneRegisterActivity activity;

    /**
     * 失败且服务没有给出描述时的提示
     */
    private final String failText;

    PasswordSetCallback(PhoneRegisterActivity activity, String failText) {
        this.activity = activity;
        this.failText = failText;
    }

    @Override
    public void onSuccess(Void result) {
        // The loading indicator is not hidden here, because the flow goes on into
        // activity.login().
        activity.login();
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, failText));
    }
}
