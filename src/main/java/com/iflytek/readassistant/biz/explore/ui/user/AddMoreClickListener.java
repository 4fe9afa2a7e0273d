/*
 * Handles the title-bar "add more" button: opens SubscribeManageActivity through ActivityLauncher
 * from the user-subscribe activity, passing null as the extras.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;

/**
 * 标题栏的“添加更多”：打开订阅源分类页
 */
final class AddMoreClickListener implements View.OnClickListener {
    private final UserSubscribeActivity activity;

    AddMoreClickListener(UserSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(activity, SubscribeManageActivity.class, null);
    }
}
