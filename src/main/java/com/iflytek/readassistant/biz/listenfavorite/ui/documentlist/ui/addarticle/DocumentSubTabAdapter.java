/*
 * Supplies the title views and the underline indicator for the tab strip of
 * DocumentSubTabFragment. There is one tab for each entry in the fragment's tabTitles, and each
 * tab shows the icon and text at that index. Tabs 0 and 1 check RedDotManager each time their view
 * is built. If the tab's page is the one showing, its red dot flag is cleared. Otherwise a small
 * red badge is attached to the returned view. Tab 2 never gets a badge.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.display.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

final class DocumentSubTabAdapter
		extends CommonNavigatorAdapter {

	final DocumentSubTabFragment fragment;

	DocumentSubTabAdapter(DocumentSubTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// With the fragment's three titles this returns 3. Any index passed to getTitleView must
		// also be valid for tabIcons.
		return fragment.tabTitles.length;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		net.lucode.hackware.magicindicator.b.b.d.a_2 view = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
		// fragment.viewPager must already be assigned, since it is read here.
		// DocumentSubTabFragment assigns it before it sets this adapter.
		if (index == 0) {
			if (RedDotManager.getInstance().needShowFavoriteRedDot()) {
				// Example: the favorite dot is pending and the pager shows page 0. The flag is
				// cleared and no badge is drawn, so the dot goes away on the next rebuild.
				if (fragment.viewPager.getCurrentItem() == 0) {
					RedDotManager.getInstance().clearFavoriteRedDot();
				} else {
					// The badge is an empty TextView 7.2dp square, given a red background through
					// the skin system so that it follows skin changes.
					RelativeLayout badgeImageView = new RelativeLayout(fragment.getContext());
					TextView badgeTextView = new TextView(fragment.getContext());
					badgeTextView.setTextSize(8);
					badgeTextView.setGravity(Gravity.CENTER);

					SkinHelper.with(badgeTextView)
							.setAttr("textColor", R.color.color_white_text)
							.setAttr("background", R.drawable.ra_ic_bg_add_count_hint_red)
							.apply(false);

					int w = (int) DimensionUtils.dp2px(fragment.getContext(), 7.2f);
					int h = (int) DimensionUtils.dp2px(fragment.getContext(), 7.2f);
					badgeImageView.addView(badgeTextView, new RelativeLayout.LayoutParams(w, h));

					view.a(badgeImageView);
					view.a(new net.lucode.hackware.magicindicator.b.b.d.a.b(
							net.lucode.hackware.magicindicator.b.b.d.a.a_2.g, (int) DimensionUtils.dp2px(fragment.getContext(), 4)));
					view.b(new net.lucode.hackware.magicindicator.b.b.d.a.b(
							net.lucode.hackware.magicindicator.b.b.d.a.a_2.f, -(int) DimensionUtils.dp2px(fragment.getContext(), 1)));
				}
			}
		} else if (index == 1) {
			// The same flow as tab 0, but driven by the share red dot and page 1.
			if (RedDotManager.getInstance().needShowShareRedDot()) {
				if (fragment.viewPager.getCurrentItem() == 1) {
					RedDotManager.getInstance().clearShareRedDot();
				} else {
					RelativeLayout badgeImageView = new RelativeLayout(fragment.getContext());
					TextView badgeTextView = new TextView(fragment.getContext());
					badgeTextView.setTextSize(8);
					badgeTextView.setGravity(Gravity.CENTER);

					SkinHelper.with(badgeTextView)
							.setAttr("textColor", R.color.color_white_text)
							.setAttr("background", R.drawable.ra_ic_bg_add_count_hint_red)
							.apply(false);

					int w = (int) DimensionUtils.dp2px(fragment.getContext(), 7.2f);
					int h = (int) DimensionUtils.dp2px(fragment.getContext(), 7.2f);
					badgeImageView.addView(badgeTextView, new RelativeLayout.LayoutParams(w, h));

					view.a(badgeImageView);
					view.a(new net.lucode.hackware.magicindicator.b.b.d.a.b(
							net.lucode.hackware.magicindicator.b.b.d.a.a_2.g, (int) DimensionUtils.dp2px(fragment.getContext(), 4)));
					view.b(new net.lucode.hackware.magicindicator.b.b.d.a.b(
							net.lucode.hackware.magicindicator.b.b.d.a.a_2.f, -(int) DimensionUtils.dp2px(fragment.getContext(), 1)));
				}
			}
		}

		net.lucode.hackware.magicindicator.b.b.d.d colorTransitionPagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.d(context);

		// The tab content comes from the ra_view_document_sub_tab layout, whose tab_icon and
		// tab_text children are filled from the fragment's arrays at this index.
		colorTransitionPagerTitleView.a(R.layout.ra_view_document_sub_tab);
		ImageView tabImageView = colorTransitionPagerTitleView.findViewById(R.id.tab_icon);
		TextView tabTextView = colorTransitionPagerTitleView.findViewById(R.id.tab_text);
		SkinHelper.with(tabImageView).setAttr("src", fragment.tabIcons[index]).apply(false);
		tabTextView.setText(fragment.tabTitles[index]);

		colorTransitionPagerTitleView.setOnClickListener(new SubTabClickListener(this, index));
		// Both listeners get the same icon and text views, so they can update this tab's look when
		// the selection changes.
		colorTransitionPagerTitleView.a(new SubTabTitleListener(
				this, tabImageView, tabTextView
		));
		colorTransitionPagerTitleView.a(new SubTabTitleUpdater(
				this, tabImageView, tabTextView
		));

		view.a((net.lucode.hackware.magicindicator.b.b.a.d) colorTransitionPagerTitleView);
		return view;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		// The underline is as wide as the tab content, 2dp high, with 1dp rounded corners, and is
		// offset by 2dp on the Y axis.
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		SkinHelper.with(linePagerIndicator).setAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).apply(false);
		linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
		linePagerIndicator.setLineHeight(DimensionUtils.dp2px(context, 2));
		linePagerIndicator.setRoundRadius(DimensionUtils.dp2px(context, 1));
		linePagerIndicator.setYOffset((float) DimensionUtils.dp2px(context, 2));
		return linePagerIndicator;
	}
}
