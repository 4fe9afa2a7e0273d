/*
 * Supplies the MagicIndicator tab strip for SpeakerChooseDialog: one colour-changing title per
 * entry in the dialog's tabTitles, plus a line indicator under the selected tab. Colours are set
 * through SkinHelper attributes so that they follow the current skin. Each title gets a
 * TabTitleClickListener that carries this adapter and the title's index.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.display.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * tab标签的adapter
 */
final class SpeakerPagerAdapter extends CommonNavigatorAdapter {

	final SpeakerChooseDialog owner;
	
	SpeakerPagerAdapter(SpeakerChooseDialog dialog) {
		super();
		this.owner = dialog;
	}
	
	@Override
	public int getCount() {
		// With the current two titles, index in getTitleView is 0 or 1.
		return owner.tabTitles.length;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);

		// 设置标题样式
		SkinAttr attrTextColorNormal = new SkinAttr("labelNormalColor",
				R.color.ra_color_content);
		SkinAttr attrTextColorSelected = new SkinAttr("labelSelectedColor",
				R.color.ra_color_main);
		SkinHelper.with(titleView)
				.addAttrs(attrTextColorNormal, attrTextColorSelected)
				.apply(false);

		titleView.setText(owner.tabTitles[index]);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		// Puts 30dp of padding on each side of every title; because of MODE_WRAP_CONTENT below,
		// the indicator line matches the text width rather than the padded title.
		int paddingHor = DimensionUtils.dp2px(context, 30);
		titleView.setPadding(paddingHor, 0, paddingHor, 0);
		titleView.setOnClickListener(new TabTitleClickListener(this, index));

		return titleView;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);

		// 设置indicator样式
		SkinHelper.with(indicator)
				.setAttr("linePageIndicatorColor",
						R.color.ra_color_main).apply(false);

		// The indicator line is 2dp tall.
		indicator.setLineHeight(DimensionUtils.dp2px(context, 2));
		indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

		return indicator;
	}
}
