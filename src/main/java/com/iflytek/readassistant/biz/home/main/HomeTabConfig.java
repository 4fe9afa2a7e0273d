package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.listenreader.R;

/**
 * 首页中的TAB配置信息
 *
 */
public final class HomeTabConfig {

	/** Fragment的标题 */
	public static final String[] TITLES = {"首页","听书","账号"};

	/** 选项卡icon的数组 **/
	public static final int[] ICONS = {
			R.drawable.ra_btn_state_mainpage_tab_document,
			R.drawable.ra_btn_state_mainpage_tab_novel,
			R.drawable.ra_btn_state_mainpage_tab_user };
}
