/* Stand-in for the maker's shared library (com.iflytek.ys): a Service that handles its start intents one
 * by one on its own HandlerThread. */
package com.iflytek.ys.core.thread;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

/**
 * 后台处理Intent的服务。与IntentService不同，处理完一个Intent后不会自动停止，由子类调用stopSelf()。
 * doInit、handleIntent、doDestroy都在服务自己的工作线程上按顺序执行
 */
public abstract class HandlerService extends Service {
    private HandlerThread workerThread;
    private Handler workerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread(getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                doInit();
            }
        });
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleIntent(intent);
                }
            });
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 已排队的Intent先处理完，再执行doDestroy并结束线程
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                doDestroy();
                workerThread.quit();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务创建后、处理第一个Intent前调用
     */
    protected abstract void doInit();

    /**
     * 处理一个启动Intent
     */
    protected abstract void handleIntent(Intent intent);

    /**
     * 服务销毁时调用
     */
    protected abstract void doDestroy();
}
