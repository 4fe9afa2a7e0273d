/*
 * On click, starts BindPhoneActivity with no extras from the change-bind page, so the user can
 * bind a new phone number through the normal binding flow.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;

/**
 * “更换手机号”：打开绑定手机号页绑定新号码
 */
final class ChangeBindClickListener implements View.OnClickListener {

    private final ChangePhoneBindActivity activity;

    ChangeBindClickListener(ChangePhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(activity, BindPhoneActivity.class, null);
    }
}
