/*
 * Fetches an operations alert when a splash event arrives on the SPLASH event-bus channel. The
 * constructor registers for that channel, and the main-thread handler reacts only to SplashEvent.
 * The request is skipped when the network is down, and results go to AlertResultCallback, which
 * decides whether to show the dialog.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.biz.commonalert.request.AlertMessageFetcher;
import com.iflytek.readassistant.biz.splash.cache.SplashEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.home.HomeRouter;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 通用消息提示框模块实现
 */
public class CommonAlertModuleImpl implements HomeRouter {
	
	private static final String TAG = "CommonAlertModuleImpl";
	
	/**
	 * Same key string that AlertResultCallback reads and writes as a literal.
	 */
	private static final String KEY_COMMON_ALERT_ID = "com.iflytek.readassistant.listenreader.KEY_COMMON_ALERT_ID";		//上次已弹出的消息提示的id
	
	public CommonAlertModuleImpl () {
		// Without this registration onEventMainThread is never called, so no alert is ever
		// requested.
		EventBusHelper.register(this, EventBusChannel.SPLASH);	//注册开屏相关的eventbus事件
	}
	
	public void onEventMainThread(RouteEvent event) {
		if (event instanceof SplashEvent) {
			requestCommonAlert();		//消息提示请求
		}
	}
	
	@Override
	public void handleHomeCreate() {
		Logger.d(TAG, "handleHomeCreate()");
	}
	
	/**
	 * 请求运营消息提示框相关信息
	 * */
	private void requestCommonAlert () {
		Logger.d(TAG, "requestCommonAlert()");
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.d(TAG, "requestCommonAlert() network is not available");
			return ;
		}
		// A new fetcher and callback are created per request; nothing is kept between requests.
		new AlertMessageFetcher().fetch(new AlertResultCallback(this));
	}
}
