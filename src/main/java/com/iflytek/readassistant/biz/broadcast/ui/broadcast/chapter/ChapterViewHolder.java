/*
 * Holds the title view of one play list row together with the adapter that created it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import android.widget.TextView;

/**
 * 播放列表一行的视图
 */
final class ChapterViewHolder {

    final ChapterListAdapter adapter;

    TextView titleView;

    ChapterViewHolder(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }
}
