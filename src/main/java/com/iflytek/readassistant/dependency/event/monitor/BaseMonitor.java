/*
 * Common life cycle for the monitors: startMonitor and stopMonitor wrap the subclass hooks onStart
 * and onStop, log any exception under the subclass's monitor name, and track a started flag.
 * Subclass callbacks report through dispatchEvent, which forwards to the listener only while that
 * flag is set. Events that arrive before a successful start or after a stop are therefore dropped.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;

import com.iflytek.readassistant.dependency.event.EventListener;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听器基类
 * 
 */
public abstract class BaseMonitor {
    /* ============================ Instance Variables ============================ */
    private Context context;
    private AtomicBoolean started;
    private EventListener listener;

    /* ============================ Constructors & More ============================ */

    /**
     * BaseMonitor初始化
     * 
     * @param context
     *            Context
     * @param listener
     *            EventListener 回调接口
     */
    BaseMonitor(Context context, EventListener listener) {
        this.context = context;
        this.started = new AtomicBoolean(false);
        this.listener = listener;
    }

    /* ============================ Instance Methods ============================ */
    /**
     * 子类实现启动监听的方法
     */
    protected abstract void onStart();

    /**
     * 子类实现停止监听的方法
     */
    protected abstract void onStop();

    /**
     * 子类实现返回监听类名称
     */
    protected abstract String getMonitorName();

    /**
     * 监听器启动入口方法
     */
    public final void startMonitor() {
        try {
            onStart();
            // Set only after onStart returns normally; if onStart throws, the monitor stays
            // stopped and never dispatches.
            started.set(true);
        } catch (Exception e) {
            Logger.error(this.getMonitorName(), "", e);
        }
    }

    /**
     * 监听器停止监听方法
     */
    public final void stopMonitor() {
        try {
            // onStop runs while started is still true, and the network, screen and phone monitors
            // check isStarted to decide whether to unregister; clearing the flag first would skip
            // that cleanup.
            onStop();
            started.set(false);
        } catch (Exception e) {
            Logger.error(this.getMonitorName(), "", e);
        }
    }

    /**
     * 统一派发监听事件
     * 
     * @param eventType
     *            SystemEventType 监听事件类型
     * @param eventObj
     *            Object 监听事件对象
     */
    protected final void dispatchEvent(SystemEventType eventType, Object eventObj) {
        if (started.get() && listener != null) {
            listener.onEvent(eventType, eventObj);
        }
    }

    protected final Context getContext() {
        return context;
    }

    protected final boolean isStarted() {
        return started.get();
    }
}
