/*
 * Reloads the share-detail page through the activity's presenter loadData on click; while the
 * presenter is still null the click does nothing.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 分享明细页的重试：重新加载
 */
final class DetailRetryClickListener implements View.OnClickListener {

    private final UserShareArticleDetailActivity activity;

    DetailRetryClickListener(UserShareArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.loadData();
        }
    }
}
