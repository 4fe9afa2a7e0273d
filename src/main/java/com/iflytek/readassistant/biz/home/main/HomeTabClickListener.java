/*
 * Bound to one tab with its position; it jumps the home pager straight to that page without smooth
 * scrolling, and does nothing while the pager is not set.
 */
package com.iflytek.readassistant.biz.home.main;

import android.view.View;

/**
 * 点击首页Tab，切换到对应页面
 */
final class HomeTabClickListener implements View.OnClickListener {

    final HomeNavigatorAdapter adapter;

    final int position;

    HomeTabClickListener(HomeNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.home.viewPager != null) {
            adapter.home.viewPager.setCurrentItem(position, false);
        }
    }
}
