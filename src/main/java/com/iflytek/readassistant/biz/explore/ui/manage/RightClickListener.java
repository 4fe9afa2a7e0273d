/*
 * Calls loadSubscribes, which reports loading to the listener and requests the selected category
 * again from offset 0.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

/**
 * 右侧列表错误上的重试：重新加载当前分类的订阅源
 */
final class RightClickListener implements View.OnClickListener {
    private final SubscribeManageActivity activity;

    RightClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.manageController.loadSubscribes();
    }
}
