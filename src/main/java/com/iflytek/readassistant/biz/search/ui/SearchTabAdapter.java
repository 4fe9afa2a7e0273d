/*
 * Supplies the tab titles and the sliding underline of the search screen's tab bar from
 * SearchActivity's searchTypes list. Each title shows its type's name and, when tapped, moves
 * activity.resultPager to the same index, so the order of searchTypes has to match the order of
 * the pager's pages.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.display.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 搜索Tab适配器
 */
final class SearchTabAdapter extends CommonNavigatorAdapter {
    final SearchActivity activity;

    SearchTabAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs.
        return activity.searchTypes == null ? 0 : activity.searchTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // position is final so the click listener below can capture it as the page index.
        SearchType searchType = activity.searchTypes.get(position);

        // 创建标题区域
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(searchType.getName());
        titleView.setTextSize(14);
        // Normal and selected colors are set as skin attributes rather than fixed colors, so the
        // titles take their colors from the current skin.
        SkinAttr normalColor = new SkinAttr("labelNormalColor", R.color.ra_color_content);
        SkinAttr slectedColor = new SkinAttr("labelSelectedColor", R.color.ra_color_main);
        SkinHelper.with(titleView).addAttrs(normalColor, slectedColor).apply(false);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.resultPager.setCurrentItem(position);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator =
                new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 50dp, rather than the title
        // width; the line is 2dp high.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DimensionUtils.dp2px(context, 2.0));
        indicator.setLineWidth(DimensionUtils.dp2px(context, 50.0));
        // The leading and trailing edges of the line move on different curves while a page
        // scrolls.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        // The line color also comes from the skin.
        SkinHelper.with(indicator)
                .setAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);
        return indicator;
    }
}
