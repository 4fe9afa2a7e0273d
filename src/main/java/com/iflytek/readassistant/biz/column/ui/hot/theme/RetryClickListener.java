/*
 * Calls the activity's showLoading when retry is tapped on the theme detail page.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

/**
 * 主题详情页的重试：重新加载
 */
final class RetryClickListener implements View.OnClickListener {

    final ColumnHotThemeDetailActivity activity;

    RetryClickListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
    }
}
