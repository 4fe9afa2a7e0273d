/* Stand-in for the maker's shared library (com.iflytek.ys): one module of the speech SDK. */
package com.iflytek.ys.common.sdk.module;

import com.iflytek.ys.common.sdk.type.SdkType;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 语音SDK的一个模块，由SdkFactory创建。本替代库的模块没有需要启动的服务，start只标记已启动
 */
public final class SdkModule {
    private final SdkType type;
    private volatile boolean started;

    public SdkModule(SdkType type) {
        this.type = type;
    }

    /**
     * 启动模块，重复调用无效
     */
    public void start() {
        if (!started) {
            started = true;
            Logger.info("SdkModule", "start()| type = " + type);
        }
    }
}
