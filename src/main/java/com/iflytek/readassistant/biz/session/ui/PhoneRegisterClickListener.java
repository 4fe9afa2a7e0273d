/*
 * Routes clicks on the register/recovery screen to PhoneRegisterActivity. The agreement link opens
 * the agreement dialog, the agreement checkbox re-evaluates whether the confirm button is enabled,
 * and the password checkbox switches masking. The confirm button hides the keyboard and then runs
 * recovery or registration depending on the activity's mode, and the code button requests an SMS
 * code.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

/**
 * 点击事件监听器
 *
 */

final class PhoneRegisterClickListener implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 注册协议部分
            case R.id.phone_register_agreement_btn:
                activity.showRegisterAgreement();
                break;
            // 注册协议选框：是否同意决定“确定”按钮是否可用
            case R.id.phone_register_agreement_checkbox:
                activity.updateEnsureButtonState();
                break;
            // 密码可见的开关
            case R.id.phone_register_password_checkbox:
                // isChecked already reflects the new state when the click arrives, so unchecked
                // means mask and checked means show. The cursor is then placed at the end of the
                // text.
                if (!activity.passwordCheckBox.isChecked()) {
                    activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.passwordEditText.setSelection(activity.passwordEditText.getText().length());
                } else {
                    activity.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordEditText.setSelection(activity.passwordEditText.getText().length());
                }
                break;
            // “确定”按钮
            case R.id.phone_register_ensure_btn:
                // 隐藏输入法软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.passwordCheckBox.getWindowToken(), 0);
                // 找回密码
                if (activity.isFindPassword) {
                    activity.findPassword();
                }
                // 或者注册
                else {
                    // The statistics event is logged after register returns, whether or not the
                    // input passed checkInput.
                    activity.register();
                    // 运营统计-点击注册
                    DataStatisticsHelper.recordOpEvent("FT04021");
                }
                break;
            // 获取验证码按钮
            case R.id.phone_register_verification_btn:
                activity.sendVerificationCode();
                break;
        }
    }
}
