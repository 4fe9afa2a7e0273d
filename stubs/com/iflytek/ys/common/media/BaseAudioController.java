/* Stand-in for the maker's shared library (com.iflytek.ys): the base of a playback controller, reacting to
 * audio focus changes. */
package com.iflytek.ys.common.media;

/**
 * 播放控制器基类，注册给AudioFocusManager：播放中失去焦点时请求暂停（onPauseRequest）；
 * 因此暂停后再获得焦点、且仍未结束播放时请求继续（onContinue）
 */
public abstract class BaseAudioController implements AudioFocusManager.FocusListener {
    /** 是否因失去焦点而暂停 */
    private boolean pausedByFocusLoss;

    @Override
    public final void onFocusLost(boolean transientLoss) {
        if (isPlaying()) {
            // 永久失去焦点时不再自动继续
            pausedByFocusLoss = transientLoss;
            onPauseRequest();
        }
    }

    @Override
    public final void onFocusGained() {
        if (pausedByFocusLoss) {
            pausedByFocusLoss = false;
            if (!isIdle() && !isPlaying()) {
                onContinue();
            }
        }
    }

    /**
     * 是否空闲（未开始播放）
     */
    public abstract boolean isIdle();

    /**
     * 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 重新获得焦点，请求继续播放
     */
    public abstract void onContinue();

    /**
     * 失去焦点，请求暂停
     */
    public abstract void onPauseRequest();
}
