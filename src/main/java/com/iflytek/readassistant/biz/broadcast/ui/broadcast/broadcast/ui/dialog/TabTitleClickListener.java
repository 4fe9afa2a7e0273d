/*
 * A tap on the tab title at index moves the owner's ViewPager to the page at the same index, so
 * title order must match page order.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

/**
 * 点击发音人选择框的页签：切换到对应的页
 */
final class TabTitleClickListener implements View.OnClickListener {

    final SpeakerPagerAdapter adapter;
    final int index;

    TabTitleClickListener(SpeakerPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.pager.setCurrentItem(index);
    }
}
