/*
 * Builds the tab bar for Home's MagicIndicator, with one title view per entry of Home's tabTitles.
 * Each view is inflated from a shared item layout, skinned, and given click and title-change
 * listeners bound to its position.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页Tab指示器的适配器
 *
 */
final class HomeNavigatorAdapter extends CommonNavigatorAdapter {
	final Home home;

	HomeNavigatorAdapter(Home home) {
		this.home = home;
	}

	@Override	
	public final IPagerTitleView getTitleView(Context context, final int position) {
		CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(
				context);
		simplePagerTitleView.setContentView(R.layout.ra_view_home_tab_item);

		final ImageView iconImageView = (ImageView) simplePagerTitleView
				.findViewById(R.id.tab_icon);

		TextView textView = (TextView) simplePagerTitleView
				.findViewById(R.id.tab_text);
		textView.setText(home.tabTitles[position]);

		final int iconRes = home.tabIcons[position];

		SkinHelper.with(iconImageView).setAttr("src",
				iconRes).apply(false);

		simplePagerTitleView.setOnClickListener(new HomeTabClickListener(this, position));

		simplePagerTitleView.setOnPagerTitleChangeListener(new HomeTabTitleChangeListener(
				this, simplePagerTitleView));

		SkinHelper.with(simplePagerTitleView).apply(true);

		return simplePagerTitleView;
	}

	/**
	 * Returning null gives the navigator no indicator to draw under the titles.
	 */
	@Override
	public final IPagerIndicator getIndicator(Context context) {
		return null;
	}

	@Override
	public final int getCount() {
		return home.tabTitles.length;
	}
}
