/*
 * Runs the 120-second cooldown of the bind screen's send-code button, rewriting the button label
 * once per second, then re-enabling the button, restoring its normal skin and resetting its label
 * to "发送验证码" when time runs out.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 *
 *	绑定手机验证码倒数计时工具，只是将时间在按钮上显示出来
 */
final class BindPhoneCountDownTimer extends CountDownTimer {
    final BindPhoneActivity activity;

    BindPhoneCountDownTimer(BindPhoneActivity activity) {
        // 120秒限制
        // 每隔1000ms显示一次
        super(120000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 119 700 ms left is shown as "119s".
        activity.sendVerifyCodeButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        activity.sendVerifyCodeButton.setEnabled(true);
        SkinHelper.with(activity.sendVerifyCodeButton).setAttr("background", R.drawable.ra_btn_bg_register_verification)
                .setAttr("textColor", R.color.color_white_text).apply(false);
        activity.sendVerifyCodeButton.setText("发送验证码");
    }
}
