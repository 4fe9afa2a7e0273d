/*
 * Holds the icon and title views of one channel cell so they can be reused.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分享渠道项的控件
 */
final class ShareItemHolder {

    ImageView iconView;

    TextView titleView;
}
