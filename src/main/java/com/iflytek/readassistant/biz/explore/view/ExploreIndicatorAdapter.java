/*
 * Supplies the tab titles and the underline indicator for the explore screen's CommonNavigator.
 * Count and titles are read live from the owner fragment's channels list, so they follow
 * showChannels once it calls notifyDataSetChanged. Each title is a color-transition view with
 * skinned normal and selected colors and its own click listener carrying its index; the indicator
 * is a fixed-size rounded line.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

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
 * 兴趣探索页附带的tab导航栏适配器
 */
final class ExploreIndicatorAdapter extends CommonNavigatorAdapter {

    final ExploreFragment owner;

    ExploreIndicatorAdapter(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // An absent or empty list gives 0 tabs, so getTitleView is then never asked for an index.
        return owner.channels == null ? 0 : owner.channels.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        SkinHelper.with(simplePagerTitleView)
                .addAttrs(new SkinAttr("labelNormalColor", R.color.ra_color_title),
                        new SkinAttr("labelSelectedColor", R.color.ra_color_main))
                .apply(false);
        int padding = DimensionUtils.dp2px(context, 13.5);
        simplePagerTitleView.setPadding(padding, 0, padding, 0);
        // index lies in 0 to getCount() - 1, so it always points into the current list.
        simplePagerTitleView.setText(owner.channels.get(index).getName());
        simplePagerTitleView.setTextSize(18);
        // Each title gets its own listener holding its position, rather than one shared listener
        // looking up the clicked view.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));

        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        SkinHelper.with(linePagerIndicator)
                .setAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);
        linePagerIndicator.setRoundRadius(DimensionUtils.dp2px(context, 1.25));
        // MODE_EXACTLY draws the line at the fixed width set below (11dp) instead of matching each
        // title's width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DimensionUtils.dp2px(context, 2.5));
        linePagerIndicator.setLineWidth(DimensionUtils.dp2px(context, 11.0));
        // Accelerating the start edge and decelerating the end edge makes the line stretch and
        // then shrink as it slides between tabs.
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
        return linePagerIndicator;
    }


}
