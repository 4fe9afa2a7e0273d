/* Stand-in for the maker's shared library (com.iflytek.ys): a Handler on a named background HandlerThread. */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.EnumMap;
import java.util.Map;

/**
 * 运行在后台线程的Handler。同一ThreadType的所有ThreadHandler共用一条HandlerThread，
 * 线程在第一次使用时启动；消息在onHandleMessage中处理
 */
public abstract class ThreadHandler extends Handler {
    private static final Map<ThreadType, HandlerThread> THREADS =
            new EnumMap<ThreadType, HandlerThread>(ThreadType.class);

    protected ThreadHandler(ThreadType type) {
        super(getLooper(type));
    }

    private static Looper getLooper(ThreadType type) {
        synchronized (THREADS) {
            HandlerThread thread = THREADS.get(type);
            if (thread == null || !thread.isAlive()) {
                thread = new HandlerThread(type.name());
                thread.start();
                THREADS.put(type, thread);
            }
            return thread.getLooper();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    /**
     * 在后台线程处理消息
     */
    protected abstract void onHandleMessage(Message message);
}
