/*
 * Asks the share-list presenter to reload on click; a null presenter makes the click a no-op.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 我的分享页的重试：重新加载
 */
final class RetryClickListener implements View.OnClickListener {

    private final UserShareArticleActivity activity;

    RetryClickListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.reload();
        }
    }
}
