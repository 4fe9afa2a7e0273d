/*
 * Opens PhoneRegisterActivity from the login page's title bar so the user can register.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;

/**
 * 登录页标题栏的“注册”：以注册模式打开注册页
 */
final class RightTextClickListener implements View.OnClickListener {

    private final PhoneLoginActivity activity;

    RightTextClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneRegisterActivity.class);
        // False for this extra selects registration, and the key must match the one the register
        // page reads.
        intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
        ActivityLauncher.startActivityWithIntent(activity, intent);
    }
}
