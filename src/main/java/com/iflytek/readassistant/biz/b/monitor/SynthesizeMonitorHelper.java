/*
 * Caches the records of one monitor key in a log file of its own and uploads them with the key as
 * the upload type. MonitorManager creates one instance per key and feeds records to it.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.settings.SettingsManager;

class SynthesizeMonitorHelper extends MonitorCache {

    private final String monitorKey;

    SynthesizeMonitorHelper(String monitorKey) {
        this.monitorKey = monitorKey;
        // 父类构造时monitorKey尚未赋值，按key重新指定缓存文件
        fileCache = new LogFile(ReadAssistantApp.getAppContext().getFilesDir().getAbsolutePath() + getCacheFileName());
    }

    @Override
    protected final String getTag() {
        return "SynthesizeMonitorHelper";
    }

    @Override
    protected final String getCacheFileName() {
        // A key of "tts" gives "/synthesize_monitor_tts.log", which the constructor appends to the
        // app files directory.
        return "/synthesize_monitor_" + monitorKey + ".log";
    }

    @Override
    protected final void setLastUploadTime(long l) {
        // Every instance reads and writes these same two settings keys whatever its monitor key,
        // so all keys share one pair of upload times.
        SettingsManager.getSettings("FLYSETTING").putLong("synthesize_last_upload_request_monitor_time", l);
    }

    @Override
    protected final void setNextUploadTime(long l) {
        SettingsManager.getSettings("FLYSETTING").putLong("synthesize_next_upload_request_monitor_time", l);
    }

    @Override
    protected final long getEarliestUploadTime() {
        return SettingsManager.getSettings("FLYSETTING").getLong("synthesize_last_upload_request_monitor_time", -1L);
    }

    @Override
    protected final long getNextUploadTime() {
        return SettingsManager.getSettings("FLYSETTING").getLong("synthesize_next_upload_request_monitor_time", -1L);
    }

    @Override
    protected final String getUploadType() {
        return monitorKey;
    }

    public final void addMonitorInfo(MonitorInfo monitorInfo) {
        // A null record is dropped, not posted.
        if (monitorInfo != null) {
            postMessage(1, monitorInfo);
        }
    }

    public final void flushMemoryCache() {
        postMessage(2, null);
    }
}
