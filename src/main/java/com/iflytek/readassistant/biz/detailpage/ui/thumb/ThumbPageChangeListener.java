/*
 * Keeps the activity's page-number label in step with the pager by copying the selected page's
 * index text into it; the two scroll callbacks do nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.support.v4.view.ViewPager;

/**
 * 图集翻页：更新页码
 */
final class ThumbPageChangeListener implements ViewPager.OnPageChangeListener {
    final ThumbPreviewActivity activity;

    ThumbPageChangeListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page that is not instantiated has no view, so the label stays as it is until
        // ThumbPagerAdapter.setPrimaryItem sets it.
        ThumbSingleItemView itemView = activity.adapter == null ? null : activity.adapter.getItemView(position);
        if (itemView != null && activity.pageIndexView != null) {
            activity.pageIndexView.setText(itemView.getPageIndexText());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
