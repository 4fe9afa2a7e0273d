/*
 * Shows a speed seek bar with a bubble above the thumb that displays the current progress value.
 * Touch and seek-change handling are delegated to separate listener classes, and changeListener
 * holds the callback set from outside.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 控制播放速度的自定义View
 */
public final class SpeedChangeBar extends FrameLayout {
    /** 滑动条在窗口中的位置 */
    int[] windowLocation;
    /** 滑动条的bubble提示 */
    TextView speedBubble;
    /** 滑动条 */
    SeekBar seekBar;
    /** 滑动条变化后的回调 */
    OnSpeedChangeListener changeListener;

    /**
     * 按当前进度把bubble提示移到滑块上方，并显示进度值
     */
    static void updateBubblePosition(SpeedChangeBar bar) {
        int paddingLeft = bar.seekBar.getPaddingLeft();
        int bubbleWidth = bar.speedBubble.getWidth();
        // The window position is read lazily and read again while its x is still 0 or less, so a
        // position taken too early gets refreshed.
        if (bar.windowLocation == null || bar.windowLocation[0] <= 0) {
            bar.windowLocation = new int[2];
            bar.seekBar.getLocationInWindow(bar.windowLocation);
        }
        int startX = bar.windowLocation[0] - bubbleWidth / 2 + paddingLeft;
        // Example: window x 40, bubble width 60, padding 16, bar width 532 and progress 50 of 100
        // give startX = 40 - 30 + 16 = 26 and offsetX = 500 * 0.5 = 250, so the bubble is placed
        // at x 276.
        int offsetX = (int) ((bar.seekBar.getWidth() - paddingLeft * 2)
                * (bar.seekBar.getProgress() * 1.0F / bar.seekBar.getMax()));
        bar.speedBubble.setX(offsetX + startX);
        bar.speedBubble.setText("" + bar.seekBar.getProgress());
    }

    public SpeedChangeBar(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
        seekBar = (SeekBar) findViewById(R.id.view_seek_bar);
        speedBubble = (TextView) findViewById(R.id.speed_bubble);
        ((ViewGroup) seekBar.getParent()).setOnTouchListener(new SpeedTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
    }

    public final void setSpeedProgress(int progress) {
        seekBar.setProgress(progress);
        // The bubble update is posted to the seek bar's queue rather than run inline, so it runs
        // after pending layout, when widths and positions are known.
        seekBar.post(new SpeedBubbleUpdater(this));
    }

    public final void setOnSpeedChangeListener(OnSpeedChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
