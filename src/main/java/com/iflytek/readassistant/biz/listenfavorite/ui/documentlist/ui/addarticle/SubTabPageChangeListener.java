/*
 * Relays every ViewPager scroll, selection and state callback unchanged to the NavigatorHelper,
 * which turns them into select and deselect notifications for the tab titles.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.NavigatorHelper;

/**
 * 子标签页面切换交给导航助手，由它通知选中变化
 */
final class SubTabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final DocumentSubTabFragment fragment;
    private final NavigatorHelper helper;

    SubTabPageChangeListener(DocumentSubTabFragment fragment, NavigatorHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
        // The total is read once, at construction, from the fragment's tab titles, the same length
        // SubTabPagerAdapter reports. The titles must therefore be set before this listener is
        // built.
        helper.setTotalCount(fragment.tabTitles.length);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        helper.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        helper.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        helper.onPageScrollStateChanged(state);
    }
}
