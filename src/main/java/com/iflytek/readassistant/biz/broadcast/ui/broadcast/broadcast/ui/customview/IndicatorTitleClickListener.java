/*
 * Click handler for one tab. It has no pager reference, so it searches the view tree depth-first
 * from the navigator's root view and sets the first ViewPager it finds to this tab's index.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 点击页签：切换到播放页中对应的页面
 */
final class IndicatorTitleClickListener implements View.OnClickListener {

    final IndicatorNavigator owner;
    final int index;

    IndicatorTitleClickListener(IndicatorNavigator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // If the hierarchy holds more than one ViewPager, the first in child order wins. If it
        // holds none, the click does nothing.
        ViewPager pager = findPager(owner.getRootView());
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    /**
     * Recursive depth-first search. The view itself is checked before its children, and children
     * are checked in index order.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
