/*
 * Re-checks the register page's confirm button after every change to the password field; the other
 * two TextWatcher hooks do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 注册页密码输入变化时更新确定按钮状态
 */
final class PasswordTextWatcher implements TextWatcher {

    private final PhoneRegisterActivity activity;

    PasswordTextWatcher(PhoneRegisterActivity activity) {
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
        // afterTextChanged fires once the edit is applied, so the button state reflects the final
        // text.
        activity.updateEnsureButtonState();
    }
}
