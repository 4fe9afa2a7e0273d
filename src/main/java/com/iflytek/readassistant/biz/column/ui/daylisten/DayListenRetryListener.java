/*
 * Asks the activity's presenter to request the package list again when retry is tapped; nothing
 * happens while the activity has no presenter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

/**
 * 随时听页的重试：重新请求内容包列表
 */
final class DayListenRetryListener implements View.OnClickListener {

    final DayListenActivity activity;

    DayListenRetryListener(DayListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.requestData();
        }
    }
}
