/*
 * Int constants for SynthesizerController's state; WorkerHandler treats IDLE as no active session
 * and ignores pause, resume, progress and completion while in it.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 合成播放状态
 */
final class PlaybackState {

    /** 空闲 */
    static final int IDLE = 0;

    /** 已开始合成，等待播放 */
    static final int PREPARING = 1;

    /** 播放中 */
    static final int PLAYING = 2;

    /** 已暂停 */
    static final int PAUSED = 3;

    private PlaybackState() {
    }
}
