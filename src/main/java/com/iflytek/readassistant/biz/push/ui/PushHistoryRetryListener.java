/*
 * Click handler for the error view that asks PushHistoryActivity to load the history again.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

/**
 * 推送历史加载出错后的重试：重新加载
 */
final class PushHistoryRetryListener implements View.OnClickListener {
    final PushHistoryActivity activity;

    PushHistoryRetryListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadPushHistory();
    }
}
