/*
 * Opens the batch manage page with the cards currently held by the share-list presenter; clicks
 * made before the presenter exists are ignored.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 我的分享页标题栏的“管理”：打开批量管理页
 */
final class ManageClickListener implements View.OnClickListener {

    private final UserShareArticleActivity activity;

    ManageClickListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            UserShareManageActivity.start(activity, activity.presenter.getShareCards());
        }
    }
}
