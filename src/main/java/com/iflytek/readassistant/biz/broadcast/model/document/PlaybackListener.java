/*
 * Declares the callbacks that the reading screens receive about the current content, its progress
 * and which controls are available. Every method has an empty default body, so each page overrides
 * only the events it shows. setTotalDuration and setPlaybackProgress share one unit: characters
 * for text and milliseconds for audio. SpeechListener, for example, dispatches media progress in
 * milliseconds. setBufferingState receives the PlaybackState codes.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 朗读界面的回调：播放页、正文页、信息页和锁屏页按需实现其中的方法，其余方法默认不处理。
 * 回调都在主线程上，由DocumentBroadcastController通过BroadcastView分发
 */
public interface PlaybackListener {

    /** 标题变化 */
    default void onTitleChanged(String title) {
    }

    /** 副标题变化 */
    default void onSubtitleChanged(String subtitle) {
    }

    /** 当前内容变化，给出标题 */
    default void updateArticleInfo(String text) {
    }

    /** 追加正文文本 */
    default void appendLyricText(String text) {
    }

    /** 正文是否可见（音频内容没有正文） */
    default void setLyricVisible(boolean isVisible) {
    }

    /** 没有正文时的提示是否可用 */
    default void setReadAudioHintEnabled(boolean isEnabled) {
    }

    /** 内容总长度：文本为字数，音频为毫秒 */
    default void setTotalDuration(int totalDuration, boolean synced) {
    }

    /** 朗读进度：文本为字下标，音频为毫秒 */
    default void setPlaybackProgress(int progress, int duration, boolean synced) {
    }

    /** 正文中已读到的位置 */
    default void setChapterProgress(int current, int total) {
    }

    /** 正在朗读的文本范围 */
    default void onProgressRangeChanged(int minimum, int maximum) {
    }

    /** 缓冲进度百分比 */
    default void setBufferProgress(int progressPercent) {
    }

    /** 内容准备状态，见PlaybackState */
    default void setBufferingState(int state) {
    }

    /** 内容播放失败 */
    default void showPlayError(String message) {
    }

    /** 是否正在播放 */
    default void setPlayingState(boolean playing) {
    }

    /**
     * If a page does not override this default, enable changes for the previous and next controls
     * are silently dropped.
     */
    default void setPreviousEnabled(boolean enabled) {
    }

    default void setNextEnabled(boolean enabled) {
    }

    /** 是否可以调语速 */
    default void setAdjustSpeedEnabled(boolean isEnabled) {
    }

    /** 是否可以换发音人 */
    default void setChangeSpeakerEnabled(boolean isEnabled) {
    }

    /** 正文是否可以滚动、点击跳转 */
    default void setScrollEnabled(boolean isEnabled) {
    }

    /** 是否单篇循环 */
    default void onLoopChanged(boolean loop) {
    }

    default void onShuffleChanged(boolean shuffle) {
    }

    default void onFavoriteChanged(boolean favorited) {
    }

    default void setChapterIndex(int chapterIndex) {
    }

    default void setChapterName(String chapterName) {
    }

    default void setChapterEnabled(boolean isEnabled) {
    }

    default void setItemEnabled(int itemId, boolean enabled) {
    }

    default void setRangeState(int itemId, int errorID, boolean isEnabled) {
    }

    /**
     * Like every method here, this callback does nothing unless a page overrides it.
     */
    default void setTimerDuration(int duration) {
    }
}
