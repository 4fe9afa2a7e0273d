/*
 * Gives MagicIndicator one title view per tab and a single underline indicator, reading the tab
 * count and colors from the owning navigator each time views are built. Titles are taken from
 * TITLES by index, change color between normal and selected as the pager moves, and pass clicks to
 * IndicatorTitleClickListener, which switches the pager page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 播放页页签的标题和指示线
 */
final class IndicatorNavigatorAdapter extends CommonNavigatorAdapter {

    final IndicatorNavigator owner;

    IndicatorNavigatorAdapter(IndicatorNavigator owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.tabCount;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // ColorTransitionPagerTitleView blends between the normal and selected colors while the
        // pager scrolls, rather than switching all at once.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // index is below tabCount, which setTabCount clamps to TITLES.length, so this lookup stays
        // in range.
        titleView.setText(IndicatorNavigator.TITLES[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setNormalColor(owner.normalColor);
        titleView.setSelectedColor(owner.selectedColor);
        titleView.setOnClickListener(new IndicatorTitleClickListener(owner, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // 2 dp converted to pixels using the screen density. Example: at density 3 the line is 6
        // px.
        indicator.setLineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics()));
        // Uses the selected color as stored when the view is built, so a color set later relies on
        // the navigator's refresh.
        indicator.setColors(owner.selectedColor);
        return indicator;
    }
}
