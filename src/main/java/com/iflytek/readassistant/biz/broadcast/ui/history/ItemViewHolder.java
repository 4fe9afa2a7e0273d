/*
 * Holds the title, progress text, play button and add button of one history row.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 最近播报一行中的视图
 */
final class ItemViewHolder {

    TextView title;

    TextView progressText;

    ImageView playButton;

    ImageView addButton;
}
