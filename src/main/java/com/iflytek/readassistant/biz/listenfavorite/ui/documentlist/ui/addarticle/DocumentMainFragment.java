/*
 * Hosts the two top-level document pages, "添加文章" and "我的听单", in a HomeViewPager with a
 * MagicIndicator tab strip driven by DocumentTabAdapter. setupContent restores the last selected
 * page from settings and wires the search button, pager and indicator. It also registers a
 * visibility listener and the MAIN event bus channel, and onDestroy undoes both. Route,
 * document-change, login and page-switch events either move the pager or call refreshIndicator.
 * That call rebuilds the tab title views, so the red dot logic in DocumentTabAdapter runs again.
 * currentPageIndex and titles are shared with the adapter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.DocumentChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentPagerAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ReturnToDocumentEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.SwitchDocumentPageEvent;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.dependency.base.event.PageSwitchEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityVisibilityListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class DocumentMainFragment
		extends BaseLazyFragment {

	private static final String LOG_TAG = "DocumentMainFragment";

	private MagicIndicator indicator;
	private CommonNavigator commonNavigator;
	HomeViewPager viewPager;
	private View searchButton;

	/**
	 * Read by DocumentTabAdapter to decide whether the red dot on tab 1 is cleared or drawn.
	 */
	int currentPageIndex = 0;

	@Override
	public void setupContent(View rootView) {
		searchButton = rootView.findViewById(R.id.document_search_btn);
		viewPager = rootView.findViewById(R.id.document_view_pager);
		indicator = rootView.findViewById(R.id.document_magic_indicator);

		// The button is hidden when the SEARCH feature is enabled and shown otherwise.
		int visibility = FeatureManager.getInstance().isEnabled(FeatureType.SEARCH) ? View.GONE : View.VISIBLE;
		searchButton.setVisibility(visibility);
		searchButton.setOnClickListener(searchClickListener);

		viewPager.setAdapter(new DocumentPagerAdapter(getChildFragmentManager()));
		viewPager.addOnPageChangeListener(pageChangeListener);

		commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdjustMode(true);
		commonNavigator.setBackgroundResource(R.drawable.ra_document_indicator_bg);
		SkinHelper.with(commonNavigator).addAttrs(new SkinAttr[]{new SkinAttr("commonNavigatorChange")});
		commonNavigator.setAdapter(new DocumentTabAdapter(this));
		indicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(indicator, viewPager);

		// A stored value of "document_list" opens page 1 ("我的听单"). Any other value, including a
		// missing one, opens page 0.
		boolean isSelectMyDocument = "document_list".equals(
				SettingsManager.getSettings("FLYSETTING")
						.getString("key_selected_document_page"));
		currentPageIndex = isSelectMyDocument ? 1 : 0;
		viewPager.setCurrentItem(currentPageIndex, false);
		// The FT01068 statistic is recorded only when setup opens on page 0.
		if (currentPageIndex == 0) {
			DataStatisticsHelper.recordOpEvent("FT01068");
		}
		SkinManager.getInstance().applySkin(rootView, true);
		ActivityStack.getInstance().addVisibilityListener(configListener);
		EventBusHelper.register(this, EventBusChannel.MAIN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeVisibilityListener(configListener);
		EventBusHelper.unregister(this, EventBusChannel.MAIN);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_document;
	}

	@Override
	protected int[] getEventBusIds() {
		// Returns only the LISTEN channel. The MAIN channel is registered separately in
		// setupContent.
		return new int[]{EventBusChannel.LISTEN};
	}

	/**
	 * notifyDataSetChanged makes the navigator ask the adapter for fresh title views, which
	 * re-checks the red dot state. The null check covers calls made before setupContent.
	 */
	private void refreshIndicator() {
		if (commonNavigator != null) {
			commonNavigator.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(RouteEvent event) {
		Logger.debug(LOG_TAG, "onEventMainThread()| event = " + event);
		if (null == event) {
			Logger.debug(LOG_TAG, "onEventMainThread()| event is null ");
		} else if (event instanceof SwitchDocumentPageEvent) {
			if (viewPager != null) {
				viewPager.setCurrentItem(((SwitchDocumentPageEvent) event).getPageIndex(), false);
			}
		} else if (event instanceof ReturnToDocumentEvent) {
			// Only a tab index of 0 has an effect, and it always moves the pager to page 1. Other
			// indices are ignored.
			if ((((ReturnToDocumentEvent) event).getTabIndex() == 0
					&& viewPager != null)) {
				int currentItem = 1;
				viewPager.setCurrentItem(currentItem, false);
			}
		} else if (event instanceof LoginChangedEvent) {
			refreshIndicator();
		}
	}

	public void onEventMainThread(DocumentChangedEvent event) {
		refreshIndicator();
	}

	public void onEventMainThread(PageSwitchEvent event) {
		if (viewPager != null) {
			viewPager.setCurrentItem(event.getPageIndex(), false);
		}
		// The sticky event is removed once handled, so later registrations on MAIN do not receive
		// the same switch again.
		EventBusHelper.getBus(EventBusChannel.MAIN).removeStickyEvent(event);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refreshIndicator();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshIndicator();
		// Before the lazy load only the indicator is refreshed. onVisible posts the first
		// HomeRefreshEvent.
		if (isLoaded()) {
			EventBusHelper.getBus(EventBusChannel.MAIN).post(new HomeRefreshEvent());
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		EventBusHelper.getBus(EventBusChannel.MAIN).post(new HomeRefreshEvent());
		RedDotManager.getInstance().requestShareRedDot();
	}

	private OnPageChangeListener pageChangeListener = new DocumentPageChangeListener(this);

	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	boolean isFirstLoad = true;

	private ActivityVisibilityListener configListener = new DocumentVisibilityListener(this);

	/**
	 * The order must match the pager pages: index 0 is the add-article page and index 1 is the
	 * user's list. DocumentTabAdapter sizes and labels its tabs from this array.
	 */
	String[] titles = new String[] {
			"添加文章",
			"我的听单"
	};
}
