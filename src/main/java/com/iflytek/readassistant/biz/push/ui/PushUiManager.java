/*
 * Static init starts the PushController with the application context, which installs the notice
 * helper; until it runs, incoming messages show no notification.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送的界面部分：主进程启动时接好推送通知的展示（PushNoticeHelper），推送消息到达主进程时显示通知
 */
public final class PushUiManager {

    private PushUiManager() {
    }

    public static void init() {
        Logger.d("PushUiManager", "init()");
        PushController.getInstance(ReadAssistantApp.getAppContext()).start();
    }
}
