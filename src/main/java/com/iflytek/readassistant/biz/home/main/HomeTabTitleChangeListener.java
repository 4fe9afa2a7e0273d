/*
 * Mirrors the pager's selection onto one tab title by toggling its selected state, which View
 * passes down to the child views so their selector icons and text colours switch. The leave and
 * enter progress callbacks are empty, so a tab changes state at once, with no gradual transition
 * while swiping.
 */
package com.iflytek.readassistant.biz.home.main;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 首页Tab选中状态变化：选中的Tab的图标和文字显示为选中态
 */
final class HomeTabTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    final HomeNavigatorAdapter adapter;

    final CommonPagerTitleView titleView;

    HomeTabTitleChangeListener(HomeNavigatorAdapter adapter, CommonPagerTitleView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
