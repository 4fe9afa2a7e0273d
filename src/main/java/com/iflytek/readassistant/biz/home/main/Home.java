/*
 * Hosts the main screen: a ViewPager of tab pages with scrolling turned off, driven by a
 * MagicIndicator title bar and reopened on the page last saved in the FLYSETTING store. onCreate
 * wires up the pager, HomeNavigatorAdapter and HomePageChangeListener. It then builds a
 * TabPresenter over a HomeActivity layout manager, and each lifecycle and back-key callback is
 * forwarded to that presenter. Page switches also arrive through the MAIN event bus, which is
 * registered at the end of onCreate and unregistered in onDestroy.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.ShortCutUtils;
import com.iflytek.readassistant.biz.home.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.biz.home.main.helper.TabIds;
import com.iflytek.readassistant.biz.home.main.helper.TabPresenter;
import com.iflytek.readassistant.biz.home.main.guide.GuideConfig;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ReturnToDocumentEvent;
import com.iflytek.readassistant.biz.splash.cache.SplashHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.event.ArticleListRefreshEvent;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.base.event.SwitchPageEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.log.core.print.DebugLog;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.lifecycle.ForegroundMonitor;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.LaunchTimeRecorder;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**    
 * 首页
 *
 */
public class Home extends BaseActivity implements View.OnClickListener {

	/**
	 * Like tabTitles and tabIcons below, this is package-private. HomeNavigatorAdapter reads those
	 * two arrays by tab position, so tabIcons needs at least as many entries as tabTitles.
	 */
	HomeViewPager viewPager;

	/** Fragment的标题 */
	String[] tabTitles = HomeTabConfig.TITLES;

	/** 选项卡icon的数组 **/
	int[] tabIcons = HomeTabConfig.ICONS;

	private MagicIndicator magicIndicator;

	private TabPresenter tabController;

	private HomeActivity layoutManager;

	private FrameLayout rootLayout;

	/**
	 * Cleared on the first window focus, so the cold-launch time is measured and logged at most
	 * once per activity instance.
	 */
	boolean firstFocus = true;

	/**
	 * Turns off the base activity's guide; this screen runs GuideConfig itself in onCreate.
	 */
	@Override
	protected final boolean isGuideEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already on the decor view when the base class
		// runs.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		super.onCreate(savedInstanceState);

		//首次启动添加桌面快捷图标
		ShortCutUtils.addAppShortCut(this);

		setContentView(R.layout.ra_activity_home);

		rootLayout = (FrameLayout) findViewById(R.id.home_root_layout);
		viewPager = (HomeViewPager) findViewById(R.id.home_view_pager);
		viewPager.setScrollEnabled(false);
		// 默认viewpager缓存两个页面
		viewPager.setOffscreenPageLimit(2);
		// The adapter must be set before setCurrentItem below, since the pager has no pages to
		// select without it.
		viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new HomePageChangeListener(Home.this));

		magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		CommonNavigator commonNavigatorAdapter = new CommonNavigator(this);
		commonNavigatorAdapter.setAdjustMode(true);
		SkinHelper.with(commonNavigatorAdapter).addAttrs(new SkinAttr[]{new SkinAttr("commonNavigatorChange")});
		commonNavigatorAdapter.setAdapter(new HomeNavigatorAdapter(this));
		magicIndicator.setNavigator(commonNavigatorAdapter);
		// Links the indicator to the pager, so pager scrolling and selection move the highlighted
		// tab title.
		ViewPagerHelper.bind(magicIndicator, viewPager);

		//按照上次首页选中状态显示相应页面
		String currSelectedPage = SettingsManager.getSettings("FLYSETTING").
				getString("key_selected_home_page_v1");

		// 设置当前页
		int currPage;
		// Reverses HomePageSettings.saveSelectedPage: "content" gives -1, "novel" gives 1, and
		// "document", a missing value or anything else gives 0. For example, a saved "novel" opens
		// the pager on index 1 with no animation.
		if ("content".equals(currSelectedPage)) {
			currPage = -1;
		} else if ("novel".equals(currSelectedPage)) {
			currPage = 1;
		} else if ("document".equals(currSelectedPage)) {
			currPage = 0;
		} else {
			// 默认指向首页
			currPage = 0;
		}
		viewPager.setCurrentItem(currPage, false);
		// Mirrors the FT01001 event that HomePageChangeListener records when page 0 is selected,
		// so starting on that page is counted as well.
		if(currPage == 0) {
			DataStatisticsHelper.recordOpEvent("FT01001");
		}

		layoutManager = new HomeActivity();
		layoutManager.init(getApplicationContext());
		layoutManager.attach(this);
		layoutManager.setRootLayout(rootLayout);

		// This presenter receives the new-intent, resume, pause, stop and back-key callbacks from
		// this activity, and each callback null-checks it.
		tabController = new TabPresenter(layoutManager, new int[]{
				TabIds.ID_DOCUMENT,
				TabIds.ID_HOME,
				TabIds.ID_GUIDE,
				TabIds.ID_UPDATE,
				TabIds.ID_PUSH,
				TabIds.ID_SKIN,
				TabIds.ID_EXIT});
		tabController.onCreate(savedInstanceState);

		//显示新手引导
		GuideConfig.init();
		// While the guide is shown, the splash first-launch flag stays set, which keeps
		// getActivityConfig on the default status bar. Otherwise the flag is cleared and
		// HomeInitRunnable is posted, so it runs after onCreate returns.
		if (GuideConfig.needShowGuide()) {
			GuideConfig.init();
			GuideConfig.showGuide();
		} else {
			DebugLog.info("Home", "initUserGuide()| not need show user guide");
			//能正常启动阅读助手,可将splash设置为不是第一次启动
			SplashHelper.getInstance().setFirstLaunch(false);
			MainThread.getHandler().post(new HomeInitRunnable(this));
		}

		//注册事件总线
		EventBusHelper.register(this, EventBusChannel.MAIN);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不调用父类的onSaveInstanceState方法
	}

	/**
	 * 切换当前页的事件
	 */
	public void onEventMainThread(SwitchPageEvent event) {
		if (viewPager != null) {
			viewPager.setCurrentItem(event.getPageIndex(), false);
		}
		// Removing the sticky event stops it from being delivered again when a subscriber next
		// registers on the MAIN bus.
		EventBusHelper.getBus(EventBusChannel.MAIN).removeStickyEvent(event);
	}

	@Override
	public void onEventMainThread(RouteEvent event) {
		DebugLog.info("Home", "onEventMainThread()| event = " + event);
		if (event == null) {
			DebugLog.info("Home", "onEventMainThread()| event is null ");
		} else if (event instanceof ReturnToDocumentEvent) {
			viewPager.setCurrentItem(((ReturnToDocumentEvent) event).getTabIndex(),
					false);
		} else if (event instanceof HomeRefreshEvent) {
			// 刷新首页
			refreshPage();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (tabController != null) {
			tabController.onNewIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tabController != null) {
			tabController.onResume();
		}
		ForegroundMonitor.init();
		ForegroundMonitor.onResume();
		// Index -1 is the page that saveSelectedPage stores as "content". While it is current, an
		// ArticleListRefreshEvent is posted on the MAIN bus at every resume.
		if (viewPager.getCurrentItem() == -1) {
			EventBusHelper.getBus(EventBusChannel.MAIN)
					.post(new ArticleListRefreshEvent());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && firstFocus) {
			firstFocus = false;

			// A value of -1 means no start time was recorded. With a recorded 1000 and a current
			// time of 1850, the log shows 850 ms; the record is then cleared so a later focus
			// cannot reuse it.
			long coldLaunchTime = LaunchTimeRecorder.getColdLaunchTime(this);
			if(coldLaunchTime != -1) {
				long time2 = System.currentTimeMillis();

				DebugLog.info("Home", "onWindowFocusChanged() coldLaunchTimeUsage = " +
						(time2 - coldLaunchTime));

				LaunchTimeRecorder.clearColdLaunchTime(this);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (tabController != null) {
			tabController.onPause();
		}
		ForegroundMonitor.init();
		ForegroundMonitor.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (tabController != null) {
			tabController.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the layout manager and drops both references, then unregisters from the MAIN
		// bus to pair with the registration in onCreate.
		super.onDestroy();
		if (tabController != null) {
			TabPresenter.onDestroy();
		}
		if (layoutManager != null) {
			layoutManager.release(); //释放layoutManager
			layoutManager = null;
		}
		if (tabController != null) {
			tabController = null;
		}
		//解绑
		DocumentBroadcastController.getInstance();
		EventBusHelper.unregister(this, EventBusChannel.MAIN);

		DebugLog.info("Home", "----> onDestroy() end");
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key goes to the tab presenter first. If it returns true the key is consumed;
		// otherwise the default activity handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (tabController != null) {
				if (tabController.onKeyUp(keyCode, event)) {
					return true;
				}
			}
			DebugLog.debug("Home", " onKeyDown : can exit");
		}
		return super.onKeyUp(keyCode, event);
	}


	@Override
	protected final void initSystemBar() {
	}

	@Override
	protected final ActivityConfig getActivityConfig() {
		// viewPager is null until onCreate sets it, so a call before then falls back to the base
		// configuration. The default config applies on first launch and on page 1. Any other page
		// gets a non-translucent status bar in the skin's main colour with light text.
		if (viewPager == null) {
			return super.getActivityConfig();
		}else if(SplashHelper.getInstance().isFirstLaunch()) {
			return  getDefaultActivityConfig();
		} else if (viewPager.getCurrentItem() == 1){
			return getDefaultActivityConfig();
		}else  {
			return new ActivityConfigBuilder().setStatusBarColor(SkinManager.getInstance().getSkinResources().getColor(R.color.ra_color_main)).setStatusBarDarkFont(false).setTranslucent(false).build();
		}

	}

	@Override
	public void onClick(View v) {

	}
}
