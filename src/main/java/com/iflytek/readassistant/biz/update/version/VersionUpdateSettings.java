/*
 * Holds a random-range helper and a number kept in the FLYSETTING store under
 * VERSION_UPDATE_USER_NUM.
 */
package com.iflytek.readassistant.biz.update.version;

import com.iflytek.ys.core.settings.SettingsManager;

import java.util.Random;

/**    
 * 升级模块的配置
 *    
 */
public final class VersionUpdateSettings {

	/**
	 * 给minimum到maximum之间随机生成一个数
	 */
	public static int randomInRange(int minimum, int maximum) {
		// The result lies in [minimum, maximum - 1]; for 3 and 7 it is 3 to 6. If maximum is not
		// above minimum, minimum is returned.
		if (maximum > minimum) {
			return minimum + new Random().nextInt((maximum - minimum));
		}
		return minimum;
	}
	
	public synchronized static void setVersionUpdateUserNum(int number) {
		SettingsManager.getSettings("FLYSETTING").
		    putInt("VERSION_UPDATE_USER_NUM", number);
	}
	
	/**
	 * -1 is passed as the fallback value. This getter and the setter share the class lock.
	 */
	public synchronized static int getVersionUpdateUserNum() {
		return SettingsManager.getSettings("FLYSETTING").
			 getInt("VERSION_UPDATE_USER_NUM", -1);
	}
}
