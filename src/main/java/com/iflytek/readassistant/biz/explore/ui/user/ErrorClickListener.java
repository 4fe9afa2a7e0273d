/*
 * Handles retry on the error view: reloads the followed list through the presenter, always
 * starting from offset 0.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

/**
 * 错误页上的重试：重新加载
 */
final class ErrorClickListener implements View.OnClickListener {
    private final UserSubscribeActivity activity;

    ErrorClickListener(UserSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadData(0);
    }
}
