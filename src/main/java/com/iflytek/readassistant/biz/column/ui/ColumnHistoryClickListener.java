/*
 * Retries the history load on click through the activity's presenter, whose start again checks the
 * network; nothing happens without a presenter.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

/**
 * 往期页的重试：重新加载
 */
final class ColumnHistoryClickListener implements View.OnClickListener {

    final ColumnHistoryActivity activity;

    ColumnHistoryClickListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.start();
        }
    }
}
