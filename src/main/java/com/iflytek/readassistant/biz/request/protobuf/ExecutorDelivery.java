/*
 * Hands finished request results to the main thread: one lazily created instance wraps each
 * request and response pair in a ResponseDeliveryRunnable and posts it to a Handler.
 */
package com.iflytek.readassistant.biz.request.protobuf;

import android.os.Handler;
import android.os.Looper;

public class ExecutorDelivery {

    private final static String tag = "ExecutorDelivery";
    private static ExecutorDelivery instance;
    /**
     * The Handler is bound to the main Looper, so every delivery runs on the main thread whichever
     * thread calls deliver.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ExecutorDelivery() {
    }

    public static ExecutorDelivery getInstance() {
        if (instance == null) {
            synchronized (ExecutorDelivery.class) {
                if (instance == null) {
                    instance = new ExecutorDelivery();
                }
            }
        }
        return instance;
    }

    public final void deliver(ProtobufRequest<?> request, Response<?> response) {
        handler.post(new ResponseDeliveryRunnable(this, request,
                response));
    }

}
