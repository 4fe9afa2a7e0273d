/*
 * Asks the launcher to place a home-screen shortcut that opens JumpActivity, using the app's name
 * and logo. A boolean in the FLYSETTING store records that the request went out, so later calls
 * return at once. Home calls this from onCreate each time it is created.
 */
package com.iflytek.readassistant.biz.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 快捷方式工具类
 *
 */
public final class ShortCutUtils {
	private static final String TAG = "ShortCutUtils";
	
	private static final String[] SHORTCUT_KEYS = {
			"title", 
			"iconResource"
			};	

	private static String cachedName = null;	
	
	/**
	 * 添加app桌面快图标
	 */
	public static void addAppShortCut(Context context) {
		// Any failure is logged and swallowed. Because the flag is written last, a failed attempt
		// leaves it unset and the next call tries again.
		try {
			if (null == context ||
					SettingsManager.getSettings(
					"FLYSETTING").getBoolean("key_add_shortcut_app")) {
				return;
			}
			Logger.debug(TAG, "addAppShortCut");
			
			String packageName = context.getPackageName();
			String targetClass = JumpActivity.class.getName();
			String appName = context.getString(R.string.readassistant_app);
			Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.ra_ic_app_logo);
			
			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			Intent targetIntent = new Intent(Intent.ACTION_MAIN)
				.setComponent(new ComponentName(packageName, targetClass));
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			// Tells the launcher not to add a second copy if a matching shortcut already exists.
			intent.putExtra("duplicate", false);
			context.sendBroadcast(intent);

			Logger.debug(TAG, "addShortCutToDesktop: " + appName);
			SettingsManager.getSettings("FLYSETTING").
				putBoolean("key_add_shortcut_app", true);
		} catch (Exception e) {
			Logger.error(TAG, "", e);
		}
	}

	public static void init() {
	}
}
