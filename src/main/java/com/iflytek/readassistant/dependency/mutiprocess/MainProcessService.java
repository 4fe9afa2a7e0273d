/*
 * Receives start intents in the main process. Each intent that carries an action is forwarded to
 * MainHandler as message 0, so the work leaves onStartCommand and runs on that handler. The static
 * onSystemChanged turns screen events into EventScreenChanged on the MAIN bus channel. onCreate
 * must build the handler before any intent arrives, which Android ensures by calling onCreate
 * before onStartCommand.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.iflytek.readassistant.dependency.event.EventScreenChanged;
import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 主进程服务：接收后台进程转发的系统事件和本地端口收到的协议地址，交给MainHandler在主线程处理
 */
public final class MainProcessService extends BaseService {

    private MainHandler handler;

    @Override
    protected String getTag() {
        return "MainProcessService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initService(MainProcessService.class);
        handler = new MainHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, is skipped and nothing is queued.
        if (intent != null && intent.getAction() != null) {
            Message.obtain(handler, 0, intent).sendToTarget();
        }
        // START_NOT_STICKY: after being killed, the service is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    /**
     * 系统事件在主进程发出：亮屏、灭屏事件以EventScreenChanged发到MAIN频道
     */
    static void onSystemChanged(EventSystemChanged event) {
        Logger.debug("MainProcessService", "onSystemChanged() event = " + event);
        if (event.getEventType() == SystemEventType.screen) {
            String action = null;
            // Only "screen_off" and "screen_on" map to system actions; any other changed action
            // leaves action null and nothing is posted.
            if ("screen_off".equals(event.getChangedAction())) {
                action = Intent.ACTION_SCREEN_OFF;
            } else if ("screen_on".equals(event.getChangedAction())) {
                action = Intent.ACTION_SCREEN_ON;
            }
            if (action != null) {
                EventBusHelper.getBus(EventBusChannel.MAIN).post(new EventScreenChanged(action));
            }
        }
    }
}
