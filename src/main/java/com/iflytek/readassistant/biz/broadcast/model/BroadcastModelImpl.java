/*
 * A volatile flag keeps config requests from overlapping; EngineConfigListener clears it on both
 * result and error.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播报模块的数据：朗读引擎配置由命令3007从服务端获取，取到后保存到EngineConfig
 */
public final class BroadcastModelImpl implements BroadcastModel {

    private static final String TAG = "BroadcastModelImpl";

    // 是否正在请求配置
    volatile boolean requesting;

    @Override
    public void updateConfig() {
        // A call made while a request is running is dropped, not queued.
        if (requesting) {
            Logger.d(TAG, "updateConfig() requesting, return");
            return;
        }
        requesting = true;
        TaskRunner.runWithUid(new EngineConfigRequester(EngineConfig.getInstance(), new EngineConfigListener(this)));
    }
}
