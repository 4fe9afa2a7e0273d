/*
 * Holds a second-level pager of three document tabs, "收藏", "分享" and "历史", whose strip is built by
 * DocumentSubTabAdapter. setupContent connects the navigator, a NavigatorHelper with a
 * SubTabSelectListener, the pager's change listener and the SubTabPagerAdapter, then binds the
 * indicator to the pager. Document-change events rebuild the tab views, so their red dots are
 * rechecked. Tab-switch events move the pager. MAIN channel registration runs from setupContent to
 * onDestroy.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.DocumentChangedEvent;
import com.iflytek.readassistant.dependency.base.event.TabSwitchEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class DocumentSubTabFragment
		extends BaseLazyFragment {

	/**
	 * tabTitles and tabIcons are parallel arrays indexed by tab position, so they must keep the
	 * same length and order.
	 */
	String[] tabTitles = new String[] {"收藏", "分享", "历史"};
	int[] tabIcons = new int[] {
			R.drawable.ra_document_tab_icon_favorite,
			R.drawable.ra_document_tab_icon_share,
			R.drawable.ra_document_tab_icon_history
	};
	private CommonNavigator navigator;
	private MagicIndicator indicator;
	HomeViewPager viewPager;

	public void onEventMainThread(DocumentChangedEvent event) {
		if (navigator != null) {
			navigator.notifyDataSetChanged();
		}
	}

	/**
	 * A sticky event is consumed here and removed, so it does not switch tabs again for a later
	 * subscriber.
	 */
	public void onEventMainThread(TabSwitchEvent event) {
		if (viewPager != null) {
			viewPager.setCurrentItem(event.getTabIndex(), false);
		}
		EventBusHelper.getBus(EventBusChannel.MAIN).removeStickyEvent(event);
	}

	@Override
	public void setupContent(View rootView) {
		indicator = rootView.findViewById(R.id.magic_indicator);
		// viewPager is assigned before the adapter is created, because
		// DocumentSubTabAdapter.getTitleView reads its current item.
		viewPager = rootView.findViewById(R.id.home_view_pager);

		navigator = new CommonNavigator(getContext());
		SkinHelper.with(navigator).addAttrs(new SkinAttr[]{new SkinAttr("commonNavigatorChange")});
		navigator.setAdapter(new DocumentSubTabAdapter(this));
		NavigatorHelper helper = new NavigatorHelper();

		helper.setNavigatorScrollListener(new SubTabSelectListener(this));

		// The same NavigatorHelper is passed to the page change listener, so pager movements reach
		// the SubTabSelectListener installed on it.
		viewPager.addOnPageChangeListener(new SubTabPageChangeListener(this, helper));
		viewPager.setAdapter(new SubTabPagerAdapter(this, getChildFragmentManager()));
		indicator.setNavigator(navigator);
		ViewPagerHelper.bind(indicator, viewPager);
		SkinHelper.with(rootView).apply(true);

		EventBusHelper.register(this, EventBusChannel.MAIN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this, EventBusChannel.MAIN);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_document_sub_fragment;
	}
}
