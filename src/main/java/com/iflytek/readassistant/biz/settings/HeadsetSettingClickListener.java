/*
 * Flips the headset-control flag held by HeadsetControlManager on each click, then asks the owning
 * HeadsetSettingActivity to redraw its switch.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;

final class HeadsetSettingClickListener implements View.OnClickListener {
    final HeadsetSettingActivity activity;

    HeadsetSettingClickListener(HeadsetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HeadsetControlManager headsetControlManager = HeadsetControlManager.getInstance(activity);
        // Reads the current flag and writes its negation, so every click toggles it; the refresh
        // below must come after this so the switch shows the new value.
        headsetControlManager.setControlEnabled(!headsetControlManager.getControlEnabled());
        activity.refreshSwitchState();
    }
}
