/* Stand-in for the maker's shared library (com.iflytek.ys): receives the speech engine's log records. */
package com.iflytek.ys.common.tts.engine;

import com.iflytek.ys.common.tts.log.LogInfo;

/**
 * 合成日志记录器，由SdkInitializer.setLogRecorder注册；每次合成结束时收到一条记录（在引擎线程上）
 */
public interface LogRecorder {

    void onLog(LogInfo logInfo);
}
