/*
 * Re-checks the login button after every change to the phone field; the other two TextWatcher
 * hooks do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入变化时更新登录按钮状态
 */
final class PhoneWatcher implements TextWatcher {

    private final PhoneLoginActivity activity;

    PhoneWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged fires once the edit is applied, so the check reads the final text.
        PhoneLoginActivity.updateLoginButtonState(activity);
    }
}
