/*
 * When onPlayAction fires, tells the web page that its requested login finished by sending the
 * type and the stored token through the JS interface.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.LoginResultListener;

/**
 * 网页要求的登录完成：带上网页给的token通知网页登录成功
 */
final class LoginTokenCallback implements LoginResultListener {
    final CommonUtilsJsInterface jsInterface;
    final String token;

    LoginTokenCallback(CommonUtilsJsInterface jsInterface, String token) {
        this.jsInterface = jsInterface;
        this.token = token;
    }

    @Override
    public void onPlayAction() {
        // With token "t1" the page gets {"type":"loginSuccess","token":"t1"}. A null token is
        // dropped by RequestParamBuilder, which leaves only the type.
        jsInterface.injectWebViewClientOptionDone(RequestParamBuilder.create().put("type", "loginSuccess")
                .put("token", token).buildString());
    }
}
