/*
 * Delivers an error to a Callback on the main thread. A call made on the main looper runs onError
 * before notifyError returns. A call from any other thread posts to MainThread's handler, so
 * onError runs later and the caller continues first.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.os.Looper;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 把请求错误交给回调：在主线程上调用callback.onError，回调为null时什么也不做
 */
public final class ErrorNotifier {

    private ErrorNotifier() {
    }

    /**
     * The parameters are final so that the posted Runnable can capture them.
     */
    public static void notifyError(final Callback<?> callback, final String errorCode,
                                   final String errorDesc, final long requestId) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onError(errorCode, errorDesc, requestId);
        } else {
            MainThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errorCode, errorDesc, requestId);
                }
            });
        }
    }
}
