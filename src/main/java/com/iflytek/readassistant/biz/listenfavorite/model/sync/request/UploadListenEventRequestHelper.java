/*
 * Passes this helper, the client data version, the validated events and the listener to an
 * UploadListenEventUidCallback run via TaskRunner.runWithUid. UploadTask is the listener and
 * receives either the processed events or an error code.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 上传同步事件（8010），结果为服务端处理后的事件（SyncEventParser列表）
 */
public final class UploadListenEventRequestHelper {

    public void sendRequest(long version, List<ReqListenEventInfo> events, Callback listener) {
        TaskRunner.runWithUid(new UploadListenEventUidCallback(this, version, events, listener));
    }
}
