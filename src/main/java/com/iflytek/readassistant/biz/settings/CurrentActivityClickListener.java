/*
 * Click handler that keeps the setting view it was made for and passes that view to
 * CurrentActivitySettingView.openCurrentActivity; the clicked View is ignored.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * 当前活动设置项的点击：打开当前活动页面
 */
final class CurrentActivityClickListener implements View.OnClickListener {
    final CurrentActivitySettingView settingView;

    CurrentActivityClickListener(CurrentActivitySettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        CurrentActivitySettingView.openCurrentActivity(settingView);
    }
}
