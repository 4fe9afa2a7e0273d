/*
 * Runs after a login started from the settings row succeeds. It shows a success toast and, if the
 * cached passport user has no phone number, opens the bind-phone dialog.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.biz.session.user.LoginCallback;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class LoginSuccessCallback implements LoginCallback {
    final LoginClickListener loginClickListener;

    LoginSuccessCallback(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public final void onLoggedIn() {
        ToastHelper.show(loginClickListener.context, "登录成功");
        // A null passport cache skips the bind-phone prompt.
        PassportUserInfo passportUser = LoginManager.getInstance().getPassportCache();
        // 未绑定手机号时提示绑定
        if (passportUser != null && TextUtils.isEmpty(passportUser.getPhone())) {
            // The row's context must be an Activity for the cast; the hint string gets the app
            // name filled into its format slot.
            SessionDialogs.showBindPhoneDialog((Activity) loginClickListener.settingView.getContext(), String.format(loginClickListener.settingView.getResources().getString(R.string.bind_phone_hint), loginClickListener.settingView.getResources().getString(R.string.readassistant_app)));
        }
    }
}
