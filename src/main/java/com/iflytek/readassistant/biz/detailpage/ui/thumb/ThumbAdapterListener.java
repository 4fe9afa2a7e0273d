/*
 * Retries a failed image by asking the activity's pager adapter to reload whichever page the pager
 * currently shows.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * 图集页的单页事件：重试时重新加载当前页的图片
 */
final class ThumbAdapterListener implements ThumbItemListener {
    final ThumbPreviewActivity activity;

    ThumbAdapterListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Skips the retry while either the adapter or the pager is still null.
        if (activity.adapter != null && activity.viewPager != null) {
            activity.adapter.reload(activity.viewPager.getCurrentItem());
        }
    }
}
