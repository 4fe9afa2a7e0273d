/*
 * Shows a swipeable user guide over the home page on the launches where GuideConfig asks for it.
 * onInitData inflates the guide into the root view, wires the pager, indicator, buttons and a
 * touch listener, and marks the guide as showing in SplashManager. Dragging the page left moves
 * the whole guide view through moveViewWithFinger. Once its right edge passes hideThreshold,
 * flipToHome animates it out. finishGuide removes the view, clears the showing flag, and posts a
 * SplashEvent and a HomeRefreshEvent on the GLOBAL channel.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.main.HomeActivity;
import com.iflytek.readassistant.biz.home.main.guide.GuideConfig;
import com.iflytek.readassistant.biz.home.main.guide.GuideItem;
import com.iflytek.readassistant.biz.home.main.guide.GuideListener;
import com.iflytek.readassistant.biz.home.main.guide.UserGuideAdapter;
import com.iflytek.readassistant.biz.home.main.guide.UserGuideData;
import com.iflytek.readassistant.biz.splash.cache.SplashEvent;
import com.iflytek.readassistant.biz.splash.cache.SplashManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;


final class HomeUserGuideHelper extends HomeHelper implements GuideListener {

	/**
	 * 引导页右边界低于此值时标记为已越过阈值，取屏幕宽度的95%
	 */
	static final int flipThreshold = NetworkUtils.getScreenWidth() * 19 / 20;

	/**
	 * 引导页右边界低于此值时进入首页，取屏幕宽度的75%
	 */
	static final int hideThreshold = NetworkUtils.getScreenWidth() * 15 / 20;


	/**
	 * Parallel arrays read by the same index; initGuideItems loops over the image count, so titles
	 * and descriptions must be at least that long.
	 */
	private static final int[] guideImages = UserGuideData.IMAGE_IDS;
	private static final String[] guideTitles = UserGuideData.TITLES;
	private static final String[] guideDescs = UserGuideData.DESCRIPTIONS;


	private List<GuideItem> guideItems = new ArrayList<>();

	/**
	 * 用户引导页
	 */
	View guideView;

	/**
	 * Drag state shared with GuideTouchListener, which receives this helper. moveViewWithFinger
	 * does nothing unless touching is true, and lastX must hold the previous finger x before each
	 * call.
	 */
	boolean touching;
	boolean moved;
	float lastX;
	float currentX;
	boolean overFlipThreshold;

	/**
	 * 引导页跟随手指左移，右边界低于阈值时进入首页
	 */
	final void moveViewWithFinger(View view, float rawX, float rawY) {
		Logger.debug("HomeUserGuideHelper", "moveViewWithFinger()| rawX = " + rawX + " , rawY" + rawY);
		if (touching) {
			currentX = rawX;
			int left = Math.round(view.getLeft() + (currentX - lastX));
			int top = view.getTop();
			int right = view.getWidth() + left;
			int bottom = view.getBottom();
			// Only positions left of the screen edge are applied, so dragging right never moves
			// the guide past its resting place.
			if (left < 0) {
				moved = true;
				view.layout(left, top, right, bottom);
				if (right < flipThreshold) {
					overFlipThreshold = true;
					if (right < hideThreshold) {
						flipToHome();
						// Cleared after flipping so the flag does not stay set once the guide has
						// gone.
						overFlipThreshold = false;
					}
				} else {
					overFlipThreshold = false;
				}
			}
			// Updated even when the view did not move, so the next delta is always measured from
			// the latest finger position.
			lastX = currentX;
			Logger.debug("HomeUserGuideHelper",
					"moveViewWithFinger()| left = " + left + " , right" + right);
		}
	}

	public HomeUserGuideHelper(HomeActivity activity) {
		super(activity);
		initGuideItems();
	}

	private void initGuideItems() {
		guideItems.clear();
		// Rebuilt from the static arrays, so the list holds one GuideItem per image and clearing
		// it first prevents duplicates.
		for (int i = 0; i < guideImages.length; i++) {
			guideItems.add(GuideItem.create(guideImages[i], guideTitles[i], guideDescs[i]));
		}

	}

	@Override
	protected final void registerBus() {
		// nothing to do
	}

	@Override
	protected final void unregisterBus() {
		// nothing to do
	}

	@Override
	protected final void onPageHidden() {
		// Dropping the reference makes a later flipToHome return early and keeps finishGuide from
		// removing a view from the root.
		guideView = null;
	}

	@Override
	public final void onInitData(Bundle savedInstanceState) {
			GuideConfig.init();
			// The showing flag set below is cleared only in finishGuide, so every path out of the
			// guide has to go through finishGuide.
			if (GuideConfig.needShowGuide()) {
				// 标识当前正在显示用户引导页
				SplashManager.getInstance().setGuideShowing(true);
				Logger.debug("HomeUserGuideHelper", "initUserGuideView()");
				// 构建用户引导页
				UserGuideAdapter guideAdapter = new UserGuideAdapter(getContext());
				guideAdapter.setItems(guideItems);
				guideAdapter.setListener(this);
				// inflate with a root attaches the layout and returns the root, so the guide view
				// is looked up by id within it.
				guideView = LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_guide, getRootView()).findViewById(R.id.user_guide_view);
				ViewPager guidePager = (ViewPager) guideView.findViewById(R.id.viewpager_userguide);
				View skipButton = guideView.findViewById(R.id.btn_skip_userguide);
				View finishButton = guideView.findViewById(R.id.btn_finish_user_guide);
				MagicIndicator guideIndicator = (MagicIndicator) guideView.findViewById(R.id.magicindicator_userguide);
				net.lucode.hackware.magicindicator.b.a.a_2 commonNavigator = new net.lucode.hackware.magicindicator.b.a.a_2(getContext());
				commonNavigator.i(guideAdapter.getCount());
				commonNavigator.f(getAppContext().getResources().getColor(R.color.ra_color_main));
				commonNavigator.g(getAppContext().getResources().getColor(R.color.ra_green_transparent));
				commonNavigator.h(DimensionUtils.dp2px(getAppContext(), 8.0));
				commonNavigator.e(DimensionUtils.dp2px(getAppContext(), 3.0));
				guideIndicator.setNavigator(commonNavigator);
				guidePager.setAdapter(guideAdapter);
				ViewPagerHelper.bind(guideIndicator, guidePager);
				// Each listener receives this helper, the page change listener also gets the
				// adapter, and they act on the guide through it.
				guidePager.addOnPageChangeListener(new GuidePageChangeListener(this, guideAdapter));
				skipButton.setOnClickListener(new GuideSkipClickListener(this));
				finishButton.setOnClickListener(new GuideFinishClickListener(this));
				// 处理用户引导页面的滑动
				guidePager.setOnTouchListener(new GuideTouchListener(this));

				StatisticsManager.init();
				StatisticsManager.onEvent(getAppContext(), "userGuide_onCreate");
			} else {
				Logger.debug("HomeUserGuideHelper", "onHomeCreate()| not need show user guide");
			}
	}

	@Override
	public final void onIdle() {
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
	}

	@Override
	public final void onDestroyHelper() {
	}

	@Override
	public final void finishGuide() {
		if (guideView != null) {
			getRootView().removeView(guideView);
		}
		SplashManager.getInstance().setGuideShowing(false);
		SplashEvent event = new SplashEvent();
		event.setShown();
		EventBusHelper.getBus(EventBusChannel.GLOBAL)
				.post(event);
		EventBusHelper.getBus(EventBusChannel.GLOBAL)
				.post(new HomeRefreshEvent());
	}

	/**
	 * 用户引导页面滑出，进入首页
	 */
	final void flipToHome() {
		// Null when the guide was never shown or the page was hidden, so a late drag after that
		// does nothing.
		if (guideView == null) {
			return;
		}
		StatisticsRecorder.recordEvent("userGuide_flip_to_home");
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ra_user_guide_left_out);
		animation.setDuration(400L);
		// fillAfter keeps the final animated frame, so the guide does not snap back after the 400
		// ms slide.
		animation.setFillAfter(true);
		guideView.startAnimation(animation);
		finishGuide();
	}

}
