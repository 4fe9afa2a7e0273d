/*
 * Uploads one batch of validated events together with the client data version. On success, the
 * events returned by the server are applied locally, a reload is posted, and SyncHelper receives
 * the batch with the resulting version. Unlike IncrementalUpdateTask, this task does not call
 * setClientDataVersion itself. Callbacks that arrive after cancel are dropped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventParser;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventRequestHelper;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 上传一批校验通过的事件（8010）。服务端处理后的事件带回新的服务端id和数据版本，写入本地。
 * 服务端判定事件无效（800033）时按严重错误通知服务，其余错误原样通知
 */
public final class UploadTask extends SyncTask implements Callback<List<SyncEventParser>> {
    private static final String TAG = "UploadTask";

    /**
     * 事件无效
     */
    static final String ERROR_INVALID_EVENT = "800033";

    /**
     * The batch is kept so the same list is handed back on success or on the invalid-event error.
     */
    private final List<ReqListenEventInfo> events;

    public UploadTask(List<ReqListenEventInfo> events) {
        this.events = events;
    }

    @Override
    public void execute() {
        Logger.d(TAG, "execute() upload " + events.size() + " events");
        new UploadListenEventRequestHelper().sendRequest(SyncHelper.getClientDataVersion(), events, this);
    }

    @Override
    public void onResult(List<SyncEventParser> result, long requestId) {
        if (isCancelled()) {
            return;
        }
        // A null or empty result leaves the version at the current client version.
        long version = SyncEventApplier.applyEvents(result, SyncHelper.getClientDataVersion());
        SyncEventApplier.notifyChanged();
        SyncHelper.notifyUploadSuccess(events, version);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        if (isCancelled()) {
            return;
        }
        if (ERROR_INVALID_EVENT.equals(errorCode)) {
            // For this code the whole batch is reported instead of the error code and description.
            SyncHelper.notifyUploadVitalError(events);
        } else {
            SyncHelper.notifyUploadError(errorCode, errorDesc);
        }
    }
}
