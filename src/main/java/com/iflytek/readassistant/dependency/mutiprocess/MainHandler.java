/*
 * Handles intents delivered to the main process on a Handler thread. System event intents are
 * unpacked and passed to MainProcessService.onSystemChanged. Protocol intents carrying a request
 * path are rebuilt into an app URI and handed to the routed UriHandler. The service is held
 * weakly, so messages arriving after it is collected are dropped.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.handler.UriHandler;
import com.iflytek.ys.core.util.log.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 主进程Handler
 * 使用弱引用持有Service
 */
final class MainHandler extends Handler {

    private WeakReference<MainProcessService> serviceRef;

    MainHandler(MainProcessService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainProcessService service = serviceRef.get();
        if (service == null) { return; }
        // Only messages whose obj is an Intent are handled; anything else is ignored.
        if (!(msg.obj instanceof Intent)) { return; }
        Intent intent = (Intent) msg.obj;
        String action = intent.getAction();
        Logger.debug("MainProcessService", "system event action = " + action);
        /* 处理系统事件 */
        if (action.equals("com.iflytek.readassistant.listenreader.process_monitor_action")) {
            Serializable event = intent.getSerializableExtra("com.iflytek.readassistant.listenreader.process_monitor_extra");
            if (event == null || !(event instanceof EventSystemChanged)) { return; }
            EventSystemChanged systemEvent = (EventSystemChanged) event;
            MainProcessService.onSystemChanged(systemEvent);
        }
        /* 处理URI协议 */
        else if (action.equals("com.iflytek.readassistant.listenreader.process_protocol_action")) {

            String uriPath = intent.getStringExtra("com.iflytek.readassistant.listenreader.process_protocol_extra");
            /* 去掉路径开头的 "/" */
            if (!TextUtils.isEmpty(uriPath) && uriPath.startsWith("/")) {
                uriPath = uriPath.substring(1);
            }
            Uri uri = Uri.parse(service.getString(R.string.ra_uri_scheme) + "://" + uriPath);
            // build uri
            ((UriHandler) Router.getHandler(UriHandler.class)).handleUri(uri.toString());
        }
    }

}
