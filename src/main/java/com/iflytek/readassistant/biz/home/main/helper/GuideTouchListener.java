/*
 * Lets a drag on the guide pager's last page move the whole guide view with the finger. The
 * gesture state (touching, moved, lastX) lives on HomeUserGuideHelper and is shared with
 * moveViewWithFinger, which does the actual move. This listener only starts tracking on
 * ACTION_DOWN, forwards moves while tracking, and clears the state on up or cancel.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/**
 * 引导页最后一页上向左滑动时，引导页跟随手指左移，越过阈值后进入首页；松手时没有越过则回到原位
 */
final class GuideTouchListener implements View.OnTouchListener {

    final HomeUserGuideHelper helper;

    GuideTouchListener(HomeUserGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewPager pager = (ViewPager) v;
        // A missing adapter counts as not on the last page, so no drag is tracked.
        boolean lastPage = pager.getAdapter() != null
                && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking is armed only when the press starts on the last page, and both flags
                // are reset for every new gesture.
                helper.touching = lastPage;
                helper.moved = false;
                helper.lastX = event.getRawX();
                // Returning false lets the ViewPager still receive the down event and page
                // normally.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (helper.touching && helper.guideView != null) {
                    helper.moveViewWithFinger(helper.guideView, event.getRawX(), event.getRawY());
                }
                // While helper.moved is true the event is consumed, so the pager stops paging once
                // the guide view itself is being dragged.
                return helper.moved;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is copied before the reset so the return value and the layout request
                // still reflect this gesture.
                boolean moved = helper.moved;
                helper.touching = false;
                helper.moved = false;
                if (moved && helper.guideView != null) {
                    // 没有越过阈值，回到原位
                    helper.guideView.requestLayout();
                }
                return moved;
            default:
                return false;
        }
    }
}
