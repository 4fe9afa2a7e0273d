/*
 * Runs the 120-second cooldown of the register screen's code button. Each second it relabels the
 * button with the whole seconds left. When time runs out it re-enables the button, restores the
 * normal skin and resets the label. sendVerificationCode starts it and onDestroy cancels it.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 *
 *	注册验证码倒数计时工具，只是将时间在按钮上显示出来
 */
final class PhoneRegisterCountDownTimer extends CountDownTimer {
    final PhoneRegisterActivity activity;

    PhoneRegisterCountDownTimer(PhoneRegisterActivity activity) {
        // 120秒限制
        // 每隔1000ms显示一次
        super(120000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 119 700 ms left is shown as "119s".
        activity.verificationButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        activity.verificationButton.setEnabled(true);
        SkinHelper.with(activity.verificationButton).setAttr("background", R.drawable.ra_btn_bg_register_verification)
                .setAttr("textColor", R.color.color_white_text).apply(false);
        activity.verificationButton.setText("获取验证码");
    }
}
