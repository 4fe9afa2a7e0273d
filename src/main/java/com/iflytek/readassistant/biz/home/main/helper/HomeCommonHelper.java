/*
 * Groups the home page start-up work that needs little logic of its own. onInitData initialises
 * document, listen-record, favorite, channel and routing modules, refreshes remote data, and
 * starts location. onIdle defers more work to an idle handler on the current thread's message
 * queue. onPause flushes request-monitor data and uploads monitor data, and onPageHidden releases
 * preload and channel data.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.iflytek.drip.passport.sdk.PassportClient;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.biz.activity.manager.ActivityDataManager;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.document.manager.DocumentManager;
import com.iflytek.readassistant.biz.explore.page.preload.DocumentExplorerPreLoadHelper;
import com.iflytek.readassistant.biz.home.main.HomeActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.ListenFavoriteModel;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.polyphony.manager.PolyphonyManager;
import com.iflytek.readassistant.biz.b.monitor.MonitorManager;
import com.iflytek.readassistant.biz.b.monitor.RequestMonitorHelper;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.config.ConfigRouter;
import com.iflytek.readassistant.route.module.RouteModule;
import com.iflytek.readassistant.route.home.HomeRouter;
import com.iflytek.readassistant.route.module.RouteModule;
import com.iflytek.ys.common.lbs.model.LocationResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 一些通用业务helper, 自身逻辑较少
 */
final class HomeCommonHelper extends HomeHelper {

	/**
	 * Singletons taken once in the constructor; onPause checks them for null before flushing or
	 * uploading.
	 */
	private RequestMonitorHelper dataHelper;

	private MonitorManager mediaManager;

	public HomeCommonHelper(HomeActivity activity) {
		super(activity);
		dataHelper = RequestMonitorHelper.getInstance();
		mediaManager = MonitorManager.getInstance();
	}

	@Override
	protected final void registerBus() {
	}

	@Override
	protected final void unregisterBus() {
	}

	@Override
	protected final void onPageHidden() {
		// Releases the explorer preload and channel data when the page is hidden;
		// ChannelDataProvider is initialised again in onInitData.
		DocumentExplorerPreLoadHelper.getInstance().destroy();
		ChannelDataProvider.getInstance().release();
	}

	@Override
	public final void onInitData(Bundle savedInstanceState) {
		//启动时处理同步
		SyncHelper.getInstance().handleLaunch();
		//初始化文稿数据
		DocumentManager.getInstance().init();
		//初始化收听历史
		ListenRecordManager.getInstance().init();
		ListenFavoriteModel.init();
		ListenFavoriteModel.load();
		//初始化频道数据
		ChannelDataProvider.getInstance().init();
		//更新推荐SSID
		RecommendStatisticsHelper.getInstance().updateSsid();
		//读取站点信息
		GuideSiteInfoManager.getInstance().requestSites();
		// 尝试更新用户信息
		tryUpdateUserInfo();
		//刷新多音字数据
		PolyphonyManager.getInstance().refreshPolyphony();
		//刷新当前活动
		ActivityDataManager.getInstance().refreshOnce();

		((RouteModule) Router.getService(RouteModule.class)).init();
		((HomeRouter) Router.getService(HomeRouter.class)).handleHomeCreate();

		((ConfigRouter) Router.getService(ConfigRouter.class)).init();

		// 申请定位
		if (SettingsManager.getSettings("FLYSETTING").getBoolean("HAVE_APPLIED_LOCATION_PERMISSION", false)) {
			LocationManager.getInstance().startLocation(getContext(), mLocationListener);
		} else {
			LocationManager.getInstance().startLocationWithPermission(getContext(), mLocationListener);
			SettingsManager.getSettings("FLYSETTING").putBoolean("HAVE_APPLIED_LOCATION_PERMISSION", true);
		}
		//更新引擎配置
		((RouteModule) Router.getService(RouteModule.class)).updateEngineConfig();

	}

	@Override
	public final void onIdle() {
		// The handler is added to the calling thread's MessageQueue and runs when that queue has
		// no pending messages. Whether it stays registered after running depends on what
		// HomeIdleHandler returns.
		Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));

	}

	@Override
	public final void onNewIntent(Intent intent) {

	}

	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public final void onPause() {
		Logger.debug("HomeCommonHelper", "onHomePause");
		if (dataHelper != null) {
			// Called on every pause, so monitor data is pushed out each time the home page leaves
			// the foreground.
			dataHelper.flushMemoryCache();
		}
		if (mediaManager != null) {
			MonitorManager.uploadAll();
		}
	}


	@Override
	public final void onDestroyHelper() {
	}


	/**
	 * 尝试获取最新用户信息
	 */
	private void tryUpdateUserInfo() {
		Logger.debug("HomeCommonHelper", "tryUpdateUserInfo");
		// User info is refreshed only when a cached avatar exists and LoginManager has user info.
		// The result goes to UserInfoResultListener, which receives this helper.
		if (UserProfileHelper.hasLocalAvatar()) {
			Logger.debug("HomeCommonHelper", "tryUpdateUserInfo() | have user head picture cache");
			UserInfo userInfo = LoginManager.getInstance().getUserInfo();
			if (userInfo != null) {
				PassportClient.getSchTable(userInfo, userInfo.getUserName(), "1",
						new UserInfoResultListener(this));
			}
		}
	}


	/**
	 * A field initializer, so it is assigned during construction, before onInitData can pass it to
	 * LocationManager.
	 */
	private Callback<LocationResult> mLocationListener = new LocationResultCallback(this);

}
