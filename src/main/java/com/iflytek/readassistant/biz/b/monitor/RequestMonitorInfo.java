/*
 * Holds the command, sizes, outcome and four timestamps of one request and writes them out as one
 * JSON line with short keys. Unset fields keep marker defaults: "NULL" strings, error code "-1",
 * sizes of -1, and times of 0. Two setters also fill a second time field, so a skipped step still
 * leaves ordered timestamps.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

public final class RequestMonitorInfo extends MonitorInfo {

    // 请求命令字
    private String command;
    // 请求trace ID
    private String traceId;
    // 请求错误码
    private String errorCode;
    // 请求大小
    private long requestSize;
    // 响应大小
    private long responseSize;

    // 请求开始时间
    private long startRequestTime;
    // 请求结束时间（发送结束）
    private long endRequestTime;
    // 响应接收开始时间
    private long startResponseTime;
    // 响应接收结束时间
    private long endResponseTime;

    public RequestMonitorInfo() {
        this.command = "NULL";
        this.errorCode = "-1";
        this.requestSize = -1;
        this.responseSize = -1;
        this.traceId = "NULL";
    }

    public final void setCommand(String command) {
        this.command = command;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setRequestSize(long size) {
        this.requestSize = size;
    }

    public final void setResponseSize(long size) {
        this.responseSize = size;
    }

    public final void setEndRequestTime(long endRequestTime) {
        this.endRequestTime = endRequestTime;
    }

    public final void setStartResponseTime(long startResponseTime) {
        this.startResponseTime = startResponseTime;
    }

    public final void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        // Until setEndRequestTime is called, the end of sending sits one below the start, so a
        // start of 1000 gives ereq 999.
        this.endRequestTime = startRequestTime - 1;
    }

    public final void setEndResponseTime(long endResponseTime) {
        this.endResponseTime = endResponseTime;
        // 若未收到响应头，设置响应的开始时间，避免时间并列的问题
        if (startResponseTime == 0) {
            // An end of 5000 with no response start gives sres 5001, while a start already set by
            // onResponseStart is kept.
            this.startResponseTime = endResponseTime + 1;
        }
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {

    }

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            // putOpt skips a null value, so a null command or trace ID leaves that key out of the
            // JSON.
            jsonObject.putOpt("cmd", command);
            jsonObject.putOpt("ti", traceId);
            // Any code other than exactly "000000", including the default "-1", is reported as
            // failure.
            jsonObject.putOpt("state", "000000".equals(errorCode) ? "success" : "failure");
            jsonObject.putOpt("ec", errorCode);
            jsonObject.putOpt("reqs", requestSize);
            jsonObject.putOpt("ress", responseSize);
            jsonObject.putOpt("ereq", endRequestTime);
            jsonObject.putOpt("sres", startResponseTime);
            jsonObject.putOpt("eres", endResponseTime);
            jsonObject.putOpt("sreq", startRequestTime);
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.error("RequestMonitorInfo", "", e);
        }

        // Null is returned only when building the JSON threw.
        return null;
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
