/*
 * Plain FrameLayout subclass with no added behavior. The two-argument constructor lets it be
 * inflated from layout XML.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 播放页进度条区域：包着进度条及其当前进度文字
 */
public class ProgressSeekBarWrapper extends FrameLayout {

    public ProgressSeekBarWrapper(Context context) {
        super(context);
    }

    public ProgressSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
