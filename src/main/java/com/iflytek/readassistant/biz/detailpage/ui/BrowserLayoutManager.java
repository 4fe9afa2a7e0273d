/*
 * Vertical LinearLayoutManager for the detail list. It catches an IndexOutOfBoundsException thrown
 * during layout and logs it with the activity's current URL, so that layout pass is skipped
 * instead of crashing the page.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 详情页列表（网页在头部，下面是相关文章）的布局：布局出错时记日志而不让页面崩溃
 */
final class BrowserLayoutManager extends LinearLayoutManager {
    final BrowserActivity activity;

    BrowserLayoutManager(Context context, BrowserActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("BrowserLayoutManager", "onLayoutChildren()| url= " + activity.currentUrl, e);
        }
    }
}
