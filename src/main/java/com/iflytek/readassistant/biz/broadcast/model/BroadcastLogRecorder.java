/*
 * Turns TTS engine log callbacks into monitoring records. A drip log becomes a DripMonitorInfo
 * filed under the "driptts" module, and an MSC log becomes an MscMonitorInfo under "msynthesize".
 * Both kinds are handed to the shared MonitorManager singleton.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.b.monitor.DripMonitorInfo;
import com.iflytek.readassistant.biz.b.monitor.MonitorInfo;
import com.iflytek.readassistant.biz.b.monitor.MonitorManager;
import com.iflytek.readassistant.biz.b.monitor.MscMonitorInfo;
import com.iflytek.ys.common.tts.engine.LogRecorder;
import com.iflytek.ys.common.tts.engine.drip.DripLogInfo;
import com.iflytek.ys.common.tts.log.LogInfo;
import com.iflytek.ys.common.tts.msc.MscLogInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 合成日志记录器
 */
public final class BroadcastLogRecorder implements LogRecorder {

	@Override
	public final void onLog(LogInfo logInfo) {
        Logger.debug("BlcLogRecorder", "onLog()| logInfo = " + logInfo);
		MonitorInfo monitorInfo = null;
		String monitorModule = null;
        if (logInfo instanceof DripLogInfo) {
            monitorInfo = new DripMonitorInfo((DripLogInfo) logInfo);
            monitorModule = "driptts";
        } else if (logInfo instanceof MscLogInfo) {
            monitorInfo = new MscMonitorInfo((MscLogInfo) logInfo);
            monitorModule = "msynthesize";
        }
        // Any other LogInfo subtype leaves monitorInfo null, so it is only written to the debug
        // log and never reaches MonitorManager.
        if (monitorInfo != null) {
            MonitorManager.getInstance().addMonitorInfo(monitorModule, monitorInfo);
        }
    }

}
