/*
 * Forwards both night-mode change and reset notifications to NightModeSettingView, so its switch
 * is redrawn from the manager's current state either way.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.dependency.nightmode.NightModeListener;

final class NightModeSettingListener implements NightModeListener {
    final NightModeSettingView settingView;

    NightModeSettingListener(NightModeSettingView nightModeSettingView) {
        settingView = nightModeSettingView;
    }

    @Override
    public final void onNightModeChanged() {
        settingView.refreshSwitchState();
    }

    @Override
    public final void onNightModeReset() {
        settingView.refreshSwitchState();
    }
}
