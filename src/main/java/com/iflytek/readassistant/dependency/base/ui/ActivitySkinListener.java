/*
 * Bridges night-mode change callbacks to a BaseActivity. BaseActivity adds one instance to
 * NightModeManager in onCreate and removes it in onDestroy. The listener holds the activity
 * strongly until it is removed.
 */
package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.nightmode.NightModeListener;

/**
 * 夜间模式切换监听：切换完成后通知页面
 */
final class ActivitySkinListener implements NightModeListener {
    final BaseActivity activity;

    ActivitySkinListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNightModeChanged() {
        // Skips the skin refresh for an activity that is already finishing, so a window being torn
        // down is not reconfigured.
        if (!activity.isFinishing()) {
            activity.onSkinChanged();
        }
    }

    @Override
    public final void onNightModeReset() {
        // 切换失败时皮肤未变，页面无需处理
    }
}
