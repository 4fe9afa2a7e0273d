/*
 * Runs after a login that sharing asked for, and asks the presenter to check the phone binding
 * only when the presenter says a bound phone is needed.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.session.user.LoginCallback;

/**
 * 分享前要求的登录完成后：需要绑定手机号而没有绑定时提示绑定，之后用户再次选择渠道分享
 */
final class LoginResultListener implements LoginCallback {

    private final BaseSharePresenter presenter;

    LoginResultListener(BaseSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoggedIn() {
        if (presenter.needBindPhone()) {
            presenter.checkPhoneBound();
        }
    }
}
