package com.iflytek.readassistant.biz.bgmusic.ui;

/**
 * 背景音乐音量被调整
 */
public interface VolumeChangeListener {

    /**
     * @param volume 音量（0～1）
     */
    void onVolumeChanged(float volume);
}
