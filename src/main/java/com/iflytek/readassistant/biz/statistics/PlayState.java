/*
 * Int constants for the recorded play state. The private constructor keeps the holder from being
 * instantiated.
 */
package com.iflytek.readassistant.biz.statistics;

/**
 * 统计播放时长时记录的播放状态
 */
final class PlayState {
    // 未播放或已播完
    static final int STOP = 0;
    // 播放中
    static final int PLAY = 1;
    // 暂停
    static final int PAUSE = 2;

    private PlayState() {
    }
}
