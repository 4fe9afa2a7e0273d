/*
 * Each sub-tab title gets its own listener holding its index, and a click moves the fragment's
 * pager to that index. If the pager is not created yet, the click does nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

/**
 * 我的听单子标签（收藏、分享、历史）的点击：切换到对应页
 */
final class SubTabClickListener implements View.OnClickListener {
    private final DocumentSubTabAdapter adapter;
    private final int index;

    SubTabClickListener(DocumentSubTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.viewPager != null) {
            adapter.fragment.viewPager.setCurrentItem(index);
        }
    }
}
