/*
 * Back button on the bind-phone page's title bar; a click finishes BindPhoneActivity.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

/**
 * 绑定手机号页标题栏的返回
 */
final class TitleBackListener implements View.OnClickListener {

    private final BindPhoneActivity activity;

    TitleBackListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
