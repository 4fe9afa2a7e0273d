/*
 * Builds the two top-level tab titles and the indicator for DocumentMainFragment, taking the
 * labels from its titles array. Only tab 1 takes part in the red dot logic, in one of three cases.
 * With no pending dot it only logs. If the fragment's currentPageIndex is already 1, the flag is
 * cleared. Otherwise a 7.2dp red badge is attached to the returned view. Because
 * DocumentMainFragment calls notifyDataSetChanged on many events, this method runs repeatedly and
 * re-evaluates the dot each time.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import net.lucode.hackware.magicindicator.b.b_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

final class DocumentTabAdapter
		extends CommonNavigatorAdapter {

	final DocumentMainFragment fragment;

	DocumentTabAdapter(DocumentMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.titles.length;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		net.lucode.hackware.magicindicator.b.b.d.a_2 view = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);

		if (index == 1) {
			if (!RedDotManager.getInstance().needShowMyDocumentRedDot()) {
				Logger.debug("DocumentMainFragment", "setBadgePagerTitleView() | addCount <= 0");
			} else if (fragment.currentPageIndex == 1) {
				Logger.debug("DocumentMainFragment",
						"setBadgePagerTitleView() | current page is document, clean count cache");

				RedDotManager.getInstance().clearMyDocumentRedDot();
			} else {
				// The badge is an empty 7.2dp TextView whose red background comes from the skin
				// system.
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

		net.lucode.hackware.magicindicator.b.b.d.b colorTransitionPagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.b(context);
		colorTransitionPagerTitleView.a(fragment.titles[index]);
		colorTransitionPagerTitleView.a((float) b_2.a(context, 14.4));
		// The normal and selected colors are read from the current skin resources when the view is
		// built.
		colorTransitionPagerTitleView.a(SkinManager.getInstance().getSkinResources().getColor(R.color.document_tab_text_color_normal));
		colorTransitionPagerTitleView.b(SkinManager.getInstance().getSkinResources().getColor(R.color.document_tab_text_color_selected));

		colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));

		view.a((net.lucode.hackware.magicindicator.b.b.a.d) colorTransitionPagerTitleView);
		return view;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		// The same value sets the line height, and half of it sets the corner radius, so the
		// line's ends are fully rounded.
		float xOff = b_2.a(context, 28.8);
		linePagerIndicator.setLineHeight(xOff);
		linePagerIndicator.setRoundRadius(xOff / 2);

		SkinHelper.with(linePagerIndicator).setAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).apply(false);
		return linePagerIndicator;
	}
}
