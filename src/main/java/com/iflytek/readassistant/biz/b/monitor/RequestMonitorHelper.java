/*
 * Tracks each network request as a RequestMonitorInfo from start to finish and hands finished
 * records to the MonitorCache base. A caller picks an index, calls startRequest, may then mark the
 * end of sending and the start of the response, and finally calls failRequest or succeedRequest.
 * That last call removes the record from pendingMap and posts it with code 1. The overrides at the
 * bottom supply the tag, cache file name, upload type and stored upload times to the base class.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.UUID;

/**
 * 接口请求监控的辅助类，处理监控逻辑（缓存及上传监控数据）
 */
public final class RequestMonitorHelper extends MonitorCache {

    private RequestMonitorHelper() {

    }

    /**
     * The holder class delays creating the single instance until getInstance first touches it, and
     * JVM class initialisation runs that creation once.
     */
    private static final class MonitorHelperHolder {
        static RequestMonitorHelper INSTANCE = new RequestMonitorHelper();
    }

    public static RequestMonitorHelper getInstance() {
        return MonitorHelperHolder.INSTANCE;
    }

    /**
     * 开始发送请求，记录请求命令字、请求时间等，存入等待map
     *
     * @param index
     * @param command
     * @param size
     */
    public final void startRequest(long index,
            String command, long size) {
        // Each record gets a fresh random UUID as trace ID and the current wall-clock time as
        // start, and the index is the only link later calls use to find it.
        RequestMonitorInfo monitorInfo = new RequestMonitorInfo();
        monitorInfo.setCommand(command);
        monitorInfo.setTraceId(UUID.randomUUID().toString());
        monitorInfo.setStartRequestTime(System.currentTimeMillis());
        monitorInfo.setRequestSize(size);
        // The record stays pending until failRequest or succeedRequest removes it; the other calls
        // only read it, and they do nothing for an index with no pending record.
        pendingMap.put(index, monitorInfo);
    }

    /**
     * 请求失败，记录请求错误码、请求结束时间，存入缓存文件
     *
     * @param index
     * @param errorCode
     */
    public final void failRequest(long index, String errorCode) {
        // Removing the record means a second fail or success call for the same index finds nothing
        // and returns.
        MonitorInfo monitorInfo = pendingMap.remove(index);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }

        RequestMonitorInfo requestMonitorInfo = (RequestMonitorInfo) monitorInfo;
        if (requestMonitorInfo == null) {
            return;
        }

        Logger.debug("RequestMonitorHelper", "error monitor info got.");

        requestMonitorInfo.setEndResponseTime(System.currentTimeMillis());
        requestMonitorInfo.setErrorCode(errorCode);
        // Code 1 is the same message SynthesizeMonitorHelper.addMonitorInfo posts for a new
        // record.
        postMessage(1, requestMonitorInfo);
    }

    /**
     * 请求成功，记录请求结束时间，存入缓存文件
     *
     * @param index
     * @param size
     */
    public final void succeedRequest(long index, long size) {
        MonitorInfo monitorInfo = pendingMap.remove(index);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }

        RequestMonitorInfo requestMonitorInfo = (RequestMonitorInfo) monitorInfo;
        if (requestMonitorInfo == null) {
            return;
        }

        Logger.debug("RequestMonitorHelper", "success monitor info got.");

        requestMonitorInfo.setEndResponseTime(System.currentTimeMillis());
        // "000000" is the only error code that RequestMonitorInfo.toJsonString reports as success.
        requestMonitorInfo.setErrorCode("000000");
        requestMonitorInfo.setResponseSize(size);
        postMessage(1, requestMonitorInfo);
    }

    /**
     * 请求结束，标记请求结束时间
     *
     * @param index
     */
    public final void onRequestEnd(long index) {
        long time = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onRequestEnd: " + time);
        // get rather than remove keeps the record pending for the later success or failure call.
        MonitorInfo monitorInfo = pendingMap.get(index);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }
        // 记录请求发送结束时间
        ((RequestMonitorInfo) monitorInfo).setEndRequestTime(time);
    }

    /**
     * 开始接收响应，记录响应开始时间
     *
     * @param index
     */
    public final void onResponseStart(long index) {
        long time = System.currentTimeMillis();
        Logger.debug("RequestMonitorHelper", "onResponseStart: " + time);
        // When this runs before the record is finished, the real start time replaces the 0 that
        // would otherwise trigger the end-plus-one fallback in setEndResponseTime.
        MonitorInfo monitorInfo = pendingMap.get(index);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }
        // 记录响应接收开始时间
        ((RequestMonitorInfo) monitorInfo).setStartResponseTime(time);
    }

    public final void flushMemoryCache() {
        // Posts code 2 with no record, the same message SynthesizeMonitorHelper.flushMemoryCache
        // sends.
        postMessage(2, (Object) null);
    }

    @Override
    protected final String getTag() {
        return "RequestMonitorHelper";
    }

    @Override
    protected final String getCacheFileName() {
        return "/request_monitor.log";
    }

    @Override
    protected final void setLastUploadTime(long l) {
        // This is the key getEarliestUploadTime reads back.
        SettingsManager.getSettings("FLYSETTING").putLong("last_upload_request_monitor_time", l);
    }

    @Override
    protected final void setNextUploadTime(long l) {
        SettingsManager.getSettings("FLYSETTING").putLong("next_upload_request_monitor_time", l);
    }

    @Override
    protected final long getEarliestUploadTime() {
        // -1L comes back when no time has been stored under this key yet.
        return SettingsManager.getSettings("FLYSETTING").getLong("last_upload_request_monitor_time", -1L);
    }

    @Override
    protected final long getNextUploadTime() {
        return SettingsManager.getSettings("FLYSETTING").getLong("next_upload_request_monitor_time", -1L);
    }

    @Override
    protected final String getUploadType() {
        // A fixed upload type for request records, whereas each SynthesizeMonitorHelper uses its
        // monitor key.
        return "minterface";
    }
}
