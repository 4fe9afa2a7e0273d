/*
 * Binds one option row's click to RadioSettingActivity.onOptionSelected with the row's position,
 * which is captured when the row is created. Each row therefore needs its own instance.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.view.View;

/**
 * 单选设置页中一项的点击
 */
final class RadioItemClickListener implements View.OnClickListener {
    final RadioSettingActivity activity;
    final int index;

    RadioItemClickListener(RadioSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionSelected(index);
    }
}
