/*
 * Wraps a request's callback so that a result or error reaches it only while the task is not
 * cancelled; a null callback drops everything.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.core.callback.Callback;

/**
 * 请求结果的转交：请求已取消时丢弃结果
 */
final class CancellableCallback implements Callback {

    private final RequestTask task;
    private final Callback callback;

    CancellableCallback(RequestTask task, Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result, long requestId) {
        // Cancellation is checked when the reply arrives, so a cancel issued after the request
        // started still blocks it.
        if (!task.isCancelled() && callback != null) {
            callback.onResult(result, requestId);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        if (!task.isCancelled() && callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
    }
}
