/*
 * Calls the activity's loadArticles when retry is tapped, so the same in-flight and network checks
 * apply as for any load.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

/**
 * 随时听文章页的重试：重新请求文章
 */
final class DayListenArticleRetryListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    DayListenArticleRetryListener(DayListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticles();
    }
}
