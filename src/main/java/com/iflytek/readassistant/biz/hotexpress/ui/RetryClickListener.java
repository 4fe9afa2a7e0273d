/*
 * Reloads the detail screen's list when retry is tapped on the error page, by calling loadData on
 * the activity's presenter field.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

/**
 * 错误页上的重试：重新加载快报列表
 */
final class RetryClickListener implements View.OnClickListener {
    private final HotExpressDetailActivity activity;

    RetryClickListener(HotExpressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While the activity's presenter is still null, the tap does nothing.
        if (activity.presenter != null) {
            activity.presenter.loadData();
        }
    }
}
