/*
 * On click, restarts the detail load for the bound card unless no card is bound or a load is
 * already running, so repeated taps do not stack requests.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 分享明细加载失败后的点击：没有请求在进行时重新加载
 */
final class LoadingClickListener implements View.OnClickListener {

    private final UserShareArticleItemManageView view;

    LoadingClickListener(UserShareArticleItemManageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.shareInfo != null && !view.shareInfo.isLoading()) {
            view.loadDetails();
        }
    }
}
