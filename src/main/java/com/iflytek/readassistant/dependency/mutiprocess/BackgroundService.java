/*
 * Runs as a sticky background service that watches phone, screen, clipboard and network events and
 * forwards them to MainProcessService as intents. A separate thread serves a local socket whose
 * requests are forwarded the same way. startMonitor registers the listener, handleMonitor turns
 * each captured event into a start-service intent, and onDestroy stops monitoring.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.readassistant.dependency.event.SystemEventManager;
import com.iflytek.ys.core.util.log.Logger;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 后台服务类
 * </pre>
 */
public final class BackgroundService extends BaseService {

    /**
     * Port of the socket that SocketServerTask binds on the loopback address.
     */
    static final int BACKGROUND_SERVER_PORT = 23232;

    /**
     * Assigned by SocketServerTask on its own thread once the socket is bound; null until then.
     */
    ServerSocket serverSocket;

    DelayedHandler handler;

    ProcessListener dataListener;

    /**
     * 注册系统事件监听
     */
    static void startMonitor(BackgroundService service) {
        List<SystemEventType> types = new ArrayList<>();
        types.add(SystemEventType.phone);
        types.add(SystemEventType.screen);
        types.add(SystemEventType.clipboard);
        types.add(SystemEventType.network);
        service.dataListener = new ProcessListener(service, (byte) 0);
        SystemEventManager.getInstance(service).startMonitoring(types, service.dataListener);
    }

    /**
     * 将系统事件转发给主进程服务
     */
    static void handleMonitor(BackgroundService service, MonitorInfo info) {
        // Events missing data or type are dropped with a warning. When data is not an
        // EventSystemChanged, the intent is still sent without the extra, and MainHandler then
        // ignores it.
        if (info != null && info.data != null && info.type != null) {
            Intent intent = new Intent(service, MainProcessService.class);
            intent.setAction("com.iflytek.readassistant.listenreader.process_monitor_action");
            if (info.data instanceof EventSystemChanged) {
                intent.putExtra("com.iflytek.readassistant.listenreader.process_monitor_extra",
                        (EventSystemChanged) info.data);
            }
            service.startService(intent);
        } else {
            Logger.warn("BackgroundService", "handleMonitor but monitor info is empty");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected String getTag() {
        return "BackgroundService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(getTag(), "onCreate");
        initService(BackgroundService.class);

        if (Build.VERSION.SDK_INT >= 18) {
            startService(new Intent(this, BackgroundInnerService.class));
        }

        handler = new DelayedHandler(this);
        // Deferred work runs 5000 ms after creation through DelayedStartTask. The socket server
        // starts at once on a new thread so that accept does not block the service's thread.
        handler.postDelayed(new DelayedStartTask(this), 5000);

        new Thread(new SocketServerTask(this)).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(getTag(), "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SystemEventManager.getInstance(this).stopMonitoring();
    }
}
