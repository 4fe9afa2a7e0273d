/*
 * Measures synthesis time for the log. recordStart stores the start time under the synthesis id,
 * and recordEnd removes it and logs the elapsed milliseconds, so each start is timed at most once.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.statistics;

import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 合成耗时统计：记录每次合成的开始时间，结束时在日志中输出耗时，不上传
 */
public final class SynthesizeStatistics {

    private static final String TAG = "SynthesizeStatistics";

    private static volatile SynthesizeStatistics instance;

    // 合成id -> 开始时间
    private final Map<Long, Long> startTimes = new HashMap<Long, Long>();

    private SynthesizeStatistics() {
    }

    public static SynthesizeStatistics getInstance() {
        if (instance == null) {
            synchronized (SynthesizeStatistics.class) {
                if (instance == null) {
                    instance = new SynthesizeStatistics();
                }
            }
        }
        return instance;
    }

    /**
     * 记录合成开始
     *
     * @param synthesizeId 合成id
     * @param preSynthesize 是否预合成
     */
    public synchronized void recordStart(long synthesizeId, boolean preSynthesize) {
        // Starting the same id again overwrites the earlier time, so only the latest start is
        // measured.
        startTimes.put(synthesizeId, System.currentTimeMillis());
        Logger.d(TAG, "recordStart() id = " + synthesizeId + ", pre = " + preSynthesize);
    }

    /**
     * 记录合成结束，没有记录开始的合成忽略
     */
    public synchronized void recordEnd(long synthesizeId, String errorCode) {
        // Removing rather than reading means a second end for the same id is ignored.
        Long start = startTimes.remove(synthesizeId);
        if (start != null) {
            Logger.d(TAG, "recordEnd() id = " + synthesizeId + ", errorCode = " + errorCode
                    + ", cost = " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}
