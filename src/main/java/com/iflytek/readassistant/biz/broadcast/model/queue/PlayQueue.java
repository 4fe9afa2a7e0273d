/*
 * Marks one play-list session: the start time is fixed at construction, and stop logs the session
 * length.
 */
package com.iflytek.readassistant.biz.broadcast.model.queue;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 一次朗读列表的播放会话：每次设置新的朗读列表时创建，被替换或朗读结束时停止
 */
public final class PlayQueue {

    private static final String TAG = "PlayQueue";

    // 会话开始时间
    private final long startTime = System.currentTimeMillis();

    private boolean stopped;

    /**
     * 停止会话，重复调用无效
     */
    public void stop() {
        // The flag makes later stop calls silent, so the duration is logged only on the first one.
        if (!stopped) {
            stopped = true;
            Logger.d(TAG, "stop() session lasted " + (System.currentTimeMillis() - startTime) + "ms");
        }
    }
}
