/*
 * Provides a row with a seek bar for volume. Volumes come in on a 0 to 1 scale and are shown as 0
 * to 100 progress. Seek bar changes go to a VolumeSeekListener built on this view.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.iflytek.readassistant.listenreader.R;

/**
 * 音量调节控件项试图
 */
public class VolumeControlItemView extends FrameLayout {
    
    /**
     * 滚动条部件
     */
    private SeekBar seekBar;
    
    /**
     * 数据改变监听
     */
    VolumeChangeListener volumeListener;
    
    public VolumeControlItemView(Context context) {
        this(context, null, 0);
    }

    public VolumeControlItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_volume_control_item, this);
        seekBar = (SeekBar) findViewById(R.id.volume_control_seek_bar);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }
    
    /**
     * 设置音量大小
     */
    public final void setVolume(float volume) {
        // The volume is scaled to the bar's range and rounded, e.g. 0.456 becomes 45.6 and then
        // 46; SeekBar clamps any result outside 0 to 100.
        seekBar.setProgress(Math.round(volume * 100));
    }

    /**
     * 设置数据改变监听器
     */
    public final void setVolumeListener(VolumeChangeListener listener) {
        this.volumeListener = listener;
    }
}
