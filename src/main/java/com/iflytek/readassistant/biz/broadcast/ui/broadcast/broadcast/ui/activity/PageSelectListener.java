/*
 * Reacts to page changes in BroadcastActivity's ViewPager. The first time position 1 is selected,
 * it hides the lyric-page guide and stores a flag so the guide stays hidden on later visits. Every
 * selection of that page records a statistics event.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsManager;

final class PageSelectListener implements ViewPager.OnPageChangeListener {
    final BroadcastActivity activity;

    PageSelectListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Scrolling and scroll-state changes are ignored; only selecting position 1 has an effect.
        if (1 == position) {
            // 歌词页引导页隐藏，并记录设置项
            if (activity.lyricGuidePart.getVisibility() == View.VISIBLE) {
                activity.lyricGuidePart.setVisibility(View.GONE);
                activity.lyricGuidePic.clearAnimation();
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("com.iflytek.readassistant.listenreader.KEY_SHOW_LYRIC_PAGE_GUIDE", false);
            }
            // 数据上报：滑动查看歌词页
            DataStatisticsHelper.recordOpEvent("FT06030");
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
