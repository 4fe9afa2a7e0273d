/*
 * Receives one upload's outcome: a parsed MonitorResult or an error code.
 */
package com.iflytek.readassistant.biz.b.adapter;

import com.iflytek.readassistant.biz.b.model.MonitorResult;

public interface UploadCallback {

    void onResult(MonitorResult monitorResult);

    void onError(String errorCode);
}
