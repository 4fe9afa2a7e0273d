/*
 * Routes clicks on the bind-phone screen to static helpers on BindPhoneActivity: the send-code
 * button asks for a verification code, and the bind button first hides the soft keyboard using the
 * bind button's window token and then binds the phone.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.listenreader.R;

/**
 * 点击监听器
 *
 */

final class BindPhoneClickListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on views whose ids match no case do nothing.
        switch (v.getId()) {
            // 获取验证码
            case R.id.send_verify_code_btn:
                BindPhoneActivity.sendVerifyCode(activity);
                break;
            // 绑定
            case R.id.bind_phone_btn:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.bindPhoneButton.getWindowToken(), 0);
                BindPhoneActivity.bindPhone(activity);
                break;
        }
    }
}
