/*
 * Result of adding a document to the list: success shows a toast and redraws the adapter's rows so
 * buttons reflect the new state; failure only shows a toast.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.ys.core.listener.ResultListener;

/**
 * 加入听单的结果提示
 */
final class AddToListResultListener implements ResultListener<Boolean> {

    final ReadHistoryContentAdapter adapter;

    AddToListResultListener(ReadHistoryContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Boolean result) {
        adapter.showToast("已加入听单");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        adapter.showToast("加入听单失败");
    }
}
