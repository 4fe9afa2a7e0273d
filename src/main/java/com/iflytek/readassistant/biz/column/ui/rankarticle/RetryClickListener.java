/*
 * Retry handler that reruns the activity's loader and does nothing while the activity has none;
 * loadData itself rechecks the network and shows loading again.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

/**
 * 排行页的重试：重新加载
 */
final class RetryClickListener implements View.OnClickListener {

    final RankArticleActivity activity;

    RetryClickListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loader != null) {
            activity.loader.loadData();
        }
    }
}
