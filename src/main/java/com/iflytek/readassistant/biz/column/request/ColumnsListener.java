/*
 * Adapts the columns request's core callback to ColumnManager, passing a result or a failure into
 * the manager's synchronized handlers.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 栏目列表请求的结果：交给栏目管理保存
 */
final class ColumnsListener implements Callback<List<ColumnInfo>> {

    final ColumnManager manager;

    ColumnsListener(ColumnManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(List<ColumnInfo> result, long requestId) {
        manager.onColumnsLoaded(result);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.debug("ColumnManager", "onError() | errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        // A failure only clears the in-flight flag; the previously loaded list stays as it is.
        manager.onColumnsFailed();
    }
}
