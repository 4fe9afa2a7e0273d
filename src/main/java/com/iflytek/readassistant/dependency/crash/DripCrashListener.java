package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.crash.CrashListener;

/**
 * Drip崩溃收集的回调：把崩溃信息记入crash统计日志
 */
final class DripCrashListener implements CrashListener {

    @Override
    public final void onCrash(String crashInfoJson) {
        DataStatisticsHelper.recordCrashLog(crashInfoJson);
    }
}
