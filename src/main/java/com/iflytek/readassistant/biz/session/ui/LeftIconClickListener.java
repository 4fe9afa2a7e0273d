/*
 * Back button on the login page's title bar; a click finishes PhoneLoginActivity.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

/**
 * 登录页标题栏的返回
 */
final class LeftIconClickListener implements View.OnClickListener {

    private final PhoneLoginActivity activity;

    LeftIconClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
