/*
 * Handles a tap on an item in the lyric view. It records a statistic, jumps playback to the tapped
 * item index, stores in the FLYSETTING settings that the click-read guide has been seen, and hides
 * the guide bar on the owning lyric fragment.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterSelectListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsManager;

final class ChapterClickListener implements ChapterSelectListener
{

    /**
     * Held only to reach the fragment's clickReadGuidePart view when an item is tapped.
     */
    final BroadcastLyricFragment fragment;

    ChapterClickListener(BroadcastLyricFragment broadcastLyricFragment) {

        this.fragment = broadcastLyricFragment;
    }

    /**
     * The guide flag is written and the bar hidden on every tap, not only the first one; repeating
     * this has no further visible effect.
     */
    @Override
    public void onChapterClick(int itemIndex)
    {
        // 点击统计
        DataStatisticsHelper.recordOpEvent("FT06006");
        // 从相应item位置开始播放
        DocumentBroadcastController.getInstance().jumpToPosition(itemIndex);

        // 记录“点击朗读”引导已显示
        SettingsManager.getSettings("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.listenreader.KEY_CLICK_READ_GUIDE_SHOWN", true);

        // 隐藏“点击朗读”提示条
        fragment.clickReadGuidePart.setVisibility(View.GONE);
    }
}
