/*
 * Any click, from whichever view it is set on, calls showLoadingState on the owning activity; no
 * other state is held.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

/**
 * 错误页上的重试：重新加载文章
 */
final class DetailClickListener implements View.OnClickListener {
    private final SubscribeDetailActivity activity;

    DetailClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingState();
    }
}
