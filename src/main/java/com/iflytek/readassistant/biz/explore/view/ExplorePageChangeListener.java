/*
 * Forwards only page selection to the presenter, so it can record the current channel; scroll
 * callbacks are ignored. Nothing happens while the fragment's presenter is null.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.support.v4.view.ViewPager;

/**
 * 频道页面切换后告诉presenter，记下当前频道
 */
final class ExplorePageChangeListener implements ViewPager.OnPageChangeListener {
    private final ExploreFragment owner;

    ExplorePageChangeListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (owner.presenter != null) {
            owner.presenter.handlePageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
