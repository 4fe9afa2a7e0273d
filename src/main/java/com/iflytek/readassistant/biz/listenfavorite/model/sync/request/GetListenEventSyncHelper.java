/*
 * Hands this helper, the version and the listener to a GetListenEventSyncUidCallback run through
 * TaskRunner.runWithUid. Nothing is returned, so results arrive only through the listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 发送增量同步请求（8011）：取服务端在version之后的事件，结果为SyncEventParser列表
 */
public final class GetListenEventSyncHelper {

    public void sendRequest(long version, Callback listener) {
        TaskRunner.runWithUid(new GetListenEventSyncUidCallback(this, version, listener));
    }
}
