/*
 * Switch row for the lock-screen option. Both switch callbacks run the same toggle. The stored
 * state is inverted, the switch is redrawn from the stored value, and turning the option on shows
 * the lock-screen permission alert.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;

/***
 * 设置是否使用锁屏
 */
public final class LockScreenSettingView extends CommonSwitchSettingView {

    public LockScreenSettingView(Context context) {
        super(context);
    }

    @Override
    protected final void onSwitchOn() {
        // Delegates to onSwitchOff, so either direction performs exactly one toggle of the stored
        // flag.
        onSwitchOff();
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ra_ic_lock_screen_setting;
    }

    @Override
    protected final void initView(Context context) {
        super.initView(context);
        // The switch starts from the state LockScreenHelper reports.
        setSwitchOn(LockScreenHelper.getLockScreenState());
    }

    @Override
    protected final String getTitle() {
        return "使用锁屏";
    }

    @Override
    protected final void onSwitchOff() {
        boolean z = !LockScreenHelper.getLockScreenState();
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_STATE", z);
        // Reads the state back after writing instead of using z, so the switch shows whatever
        // LockScreenHelper returns.
        setSwitchOn(LockScreenHelper.getLockScreenState());
        if (LockScreenHelper.getLockScreenState()) {
            // The cast requires the row to be hosted in an Activity context; any other context
            // throws ClassCastException here.
            LockScreenHelper.showLockScreenPermissionAlert((Activity) getContext());
        }
    }

    @Override
    protected final String getHint() {
        return "需确保应用被授予了锁屏显示权限";
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.LOCK_SCREEN;
    }
}
