/*
 * Stores one-time flags that record whether the player's guides have already been shown, all kept
 * in the "FLYSETTING" settings store from SettingsManager. Every method looks the store up by that
 * name on each call, so readers and writers share flags only while they use the same store name
 * and key strings.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 播放相关引导是否展示过的设置项
 */
public final class BroadcastGuideSettings {
	// 播放页离线发音人升级引导是否展示过
	private static final String KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN = "com.iflytek.readassistant.listenreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";
	// 播放条离线发音人升级引导是否展示过
	private static final String KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN = "com.iflytek.readassistant.listenreader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";
	// 点击阅读引导是否展示过
	private static final String KEY_CLICK_READ_GUIDE_SHOWN = "com.iflytek.readassistant.listenreader.KEY_CLICK_READ_GUIDE_SHOWN";
	
	/**
	 * 是否已显示过正文点击阅读引导
	 */
	public static boolean isClickReadGuideShown() {
		return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_CLICK_READ_GUIDE_SHOWN);
	}
	
    /**
     * 标记离线发音人升级引导已显示过（播放页）
     */
    public static void markPageUpgradeGuideShown() {
        // Only ever writes true; nothing here resets the flag to false, so once marked the guide
        // counts as shown.
        SettingsManager.getSettings("FLYSETTING").putBoolean(
                KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN, true);
    }
    
    /**
     * 标记离线发音人升级引导已显示过（播放条）
     */
    public static void markBarUpgradeGuideShown() {
        SettingsManager.getSettings("FLYSETTING").putBoolean(
                KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN, true);
    }
}
