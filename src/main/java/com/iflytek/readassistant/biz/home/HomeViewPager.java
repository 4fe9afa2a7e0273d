/*
 * A ViewPager whose swipe handling can be switched off at runtime; it defaults to enabled.
 */
package com.iflytek.readassistant.biz.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手指滑动翻页的ViewPager，关闭后只能通过setCurrentItem切换页面
 */
public class HomeViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手指滑动翻页
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the short-circuit means the superclass never sees the event, so the pager
        // neither intercepts nor consumes drags and touches pass on to child views.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
