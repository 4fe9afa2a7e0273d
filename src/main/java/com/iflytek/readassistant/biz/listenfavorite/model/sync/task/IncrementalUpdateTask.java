/*
 * Runs an incremental sync: execute requests the server events after the client data version.
 * onResult applies them through SyncEventApplier, raises the stored version to the highest event
 * version, posts a reload event and reports success, while errors go to SyncHelper. A cancelled
 * task ignores late results and errors.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventParser;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenEventSyncHelper;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 增量更新（8011）：取服务端在本地数据版本之后的事件，写入本地并更新数据版本
 */
public final class IncrementalUpdateTask extends SyncTask implements Callback<List<SyncEventParser>> {
    private static final String TAG = "IncrementalUpdateTask";

    @Override
    public void execute() {
        Logger.d(TAG, "execute() version = " + SyncHelper.getClientDataVersion());
        new GetListenEventSyncHelper().sendRequest(SyncHelper.getClientDataVersion(), this);
    }

    @Override
    public void onResult(List<SyncEventParser> result, long requestId) {
        if (isCancelled()) {
            return;
        }
        // A null or empty result returns the current version, so the version never moves back. For
        // example, current 10 with event versions 12 and 11 gives 12.
        long version = SyncEventApplier.applyEvents(result, SyncHelper.getClientDataVersion());
        SyncHelper.setClientDataVersion(version);
        SyncEventApplier.notifyChanged();
        SyncHelper.notifyIncrementalUpdateSuccess();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        if (!isCancelled()) {
            SyncHelper.notifyIncrementalUpdateError(errorCode, errorDesc);
        }
    }
}
