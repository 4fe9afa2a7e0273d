/*
 * Dialog action for the lock screen permission prompt. Confirming opens this app's details page in
 * system settings, addressed by the application context's package name.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 锁屏权限提示的"去开启"：打开本应用的系统设置页，由用户授予锁屏显示权限
 */
final class PermissionAlertListener extends DialogAction {

    @Override
    public boolean onConfirm() {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("LockScreenHelper", "onConfirm() no settings page", e);
        }
        // Returns true even when no settings page exists; that failure is only logged.
        return true;
    }
}
