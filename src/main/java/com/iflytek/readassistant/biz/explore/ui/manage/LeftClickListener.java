/*
 * Calls the controller's loadData, which reports loading to its listener and requests the category
 * list again.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

/**
 * 整页错误上的重试：重新加载分类
 */
final class LeftClickListener implements View.OnClickListener {
    private final SubscribeManageActivity activity;

    LeftClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.manageController.loadData();
    }
}
