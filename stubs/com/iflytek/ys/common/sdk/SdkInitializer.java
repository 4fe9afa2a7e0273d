/* Stand-in for the maker's shared library (com.iflytek.ys): sets up the speech SDK with its config. */
package com.iflytek.ys.common.sdk;

import android.content.Context;

import com.iflytek.ys.common.tts.engine.LogRecorder;
import com.iflytek.ys.common.tts.log.LogInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 语音SDK初始化。create保存配置，后创建的替换先前的；合成引擎（TtsSpeaker）的日志经它交给LogRecorder
 */
public final class SdkInitializer {
    private static final String TAG = "SdkInitializer";
    private static volatile SdkInitializer current;

    private final SdkConfig config;
    private volatile LogRecorder logRecorder;

    private SdkInitializer(SdkConfig config) {
        this.config = config;
    }

    /**
     * 按配置初始化SDK
     */
    public static SdkInitializer create(Context context, SdkConfig config) {
        SdkInitializer initializer = new SdkInitializer(config);
        current = initializer;
        Logger.info(TAG, "create()| config = " + config);
        return initializer;
    }

    /**
     * 注册合成日志记录器（配置开启了日志时才会收到记录）
     */
    public SdkInitializer setLogRecorder(LogRecorder recorder) {
        this.logRecorder = recorder;
        return this;
    }

    /**
     * 把一条合成日志交给当前注册的记录器；SDK未初始化、日志未开启或没有记录器时丢弃
     */
    public static void recordLog(LogInfo logInfo) {
        SdkInitializer initializer = current;
        if (initializer == null || !initializer.config.loggingEnabled) {
            return;
        }
        LogRecorder recorder = initializer.logRecorder;
        if (recorder != null) {
            recorder.onLog(logInfo);
        }
    }
}
