/*
 * Marks the startup timeline once Umeng analytics has finished initialising.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.dependency.statisitics.umeng.UmengInitCallback;
import com.iflytek.ys.common.startup.StartupTimer;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 主进程的友盟统计初始化完成（在执行初始化的后台线程上回调）：记下启动时间点
 */
final class StartupCallback implements UmengInitCallback {

    StartupCallback(ReadAssistantApp app) {
    }

    @Override
    public void onInitComplete() {
        Logger.info("ReadAssistantApp", "onInitComplete() umeng init complete");
        // Adds the "umeng init complete" point to the "STARTTIME" timer so startup phases can be
        // measured against it.
        StartupTimer.mark("STARTTIME", "umeng init complete");
    }
}
