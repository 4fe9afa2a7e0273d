/*
 * Process-wide registry that turns a list of SystemEventType values into running monitors and
 * stops them together. getInstance builds the single instance on its first call and holds the
 * application context. startMonitoring creates one monitor per requested type, with all of them
 * sharing the given listener, then starts each monitor and keeps it in a list. stopMonitoring
 * walks that list and stops each one.
 */
package com.iflytek.readassistant.dependency.event;

import android.content.Context;

import com.iflytek.readassistant.dependency.event.monitor.BaseMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ClipboardMonitor;
import com.iflytek.readassistant.dependency.event.monitor.NetworkMonitor;
import com.iflytek.readassistant.dependency.event.monitor.PhoneStateMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ScreenMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 系统事件监听器管理器
 * 
 * 
 */
public final class SystemEventManager {
    /* ============================ Instance Variables ============================ */
    private Context context;

    /**
     * Copy-on-write, so stopMonitoring can iterate while startMonitoring adds from another thread
     * without a ConcurrentModificationException.
     */
    private List<BaseMonitor> monitors;

    private static SystemEventManager instance = null;

    /* ============================ Constructors & More ============================ */
    public static SystemEventManager getInstance(Context context){
        // Only the first call's context is used; contexts passed to later calls are ignored.
        if(instance == null){
            synchronized(SystemEventManager.class){
                if(instance == null){
                    instance = new SystemEventManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 单例模式
     * 
     * @param context
     *            Context
     */
    private SystemEventManager(Context context) {
        // The application context outlives any single activity, so the singleton keeps no
        // reference to a screen that may be destroyed.
        this.context = context.getApplicationContext();
        monitors = new CopyOnWriteArrayList<>();
    }

    /* ============================ Instance Methods ============================ */
    /**
     * 添加监听器到队列并且开启监听
     * 
     * @param monitorList
     *            List<SystemEventType> 监听器类型列表
     * @param listener
     *            EventListener 回调接口
     */
    public final void startMonitoring(List<SystemEventType> monitorList, EventListener listener) {
        if (monitorList.size() > 0) {
            for (SystemEventType monitorName : monitorList) {
                BaseMonitor monitor = null;
                if (monitorName.equals(SystemEventType.network)) {
                    monitor = new NetworkMonitor(context, listener);
                } else if (monitorName.equals(SystemEventType.phone)) {
                    monitor = new PhoneStateMonitor(context, listener);
                } else if (monitorName.equals(SystemEventType.screen)) {
                    monitor = new ScreenMonitor(context, listener);
                } else if (monitorName.equals(SystemEventType.clipboard)) {
                    monitor = new ClipboardMonitor(context, listener);
                }
                // Asking for the same type twice creates a second, independent monitor, so the
                // listener then receives each event of that type twice.
                monitor.startMonitor();
                monitors.add(monitor);
            }
        }
    }

    /**
     * 关闭所有监听器
     * 
     */
    public final void stopMonitoring() {
        if (monitors != null && monitors.size() > 0) {
            for (BaseMonitor monitor : monitors) {
                monitor.stopMonitor();
            }
        }
    }
}
