/*
 * Stores Home's selected page as a string key, which Home.onCreate maps back to a page index.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.ys.core.settings.SettingsManager;

/**    
 * 首页配置相关。主要是存储首页选中显示的页面。
 *
 */
public final class HomePageSettings {
	/**
	 * 保存当前选中的Tab页
	 */
	public static void saveSelectedPage(int index) {
		String selectedPageKey;
		switch (index) {
			case -1:
				selectedPageKey = "content";
				break;
			case 0:
				selectedPageKey = "document";
				break;
			case 1:
				selectedPageKey = "novel";
				break;
			// Any other index, such as 2, is stored as "document", which Home reopens as page 0.
			default:
				selectedPageKey = "document";
				break;
		}
		SettingsManager.getSettings("FLYSETTING")
			.putString("key_selected_home_page_v1", selectedPageKey);
	}
}
