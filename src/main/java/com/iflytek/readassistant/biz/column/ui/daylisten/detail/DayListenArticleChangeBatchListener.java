/*
 * Calls the activity's loadArticles when change-batch is tapped, which is the same call the retry
 * button makes.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

/**
 * “换一批”：请求内容包的另一批文章
 */
final class DayListenArticleChangeBatchListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    DayListenArticleChangeBatchListener(DayListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticles();
    }
}
