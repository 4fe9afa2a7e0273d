/*
 * Plain holder for one guide row's views; the selected state of rootView mirrors the item's
 * toggle.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 引导页订阅源条目的视图
 */
final class SubscribeGuideViewHolder {
    ImageView portraitImageView;
    TextView nameTextView;
    View rootView;
}
