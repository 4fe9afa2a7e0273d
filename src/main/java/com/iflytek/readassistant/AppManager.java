/*
 * Singleton that owns the app's staged startup: startAppLoad runs the high-priority stage of its
 * AppLoadHandler immediately and then posts message 2 for the low-priority stage two seconds
 * later. It also configures the speech SDK with the current uid, and it clears activity tasks and
 * stops system event monitoring when memory runs low.
 */
package com.iflytek.readassistant;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.BroadcastLogRecorder;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityMonitor;
import com.iflytek.readassistant.dependency.event.SystemEventManager;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.common.sdk.SdkConfig;
import com.iflytek.ys.common.sdk.SdkFactory;
import com.iflytek.ys.common.sdk.SdkInitializer;
import com.iflytek.ys.common.sdk.module.SdkModule;
import com.iflytek.ys.common.sdk.type.SdkType;
import com.iflytek.ys.common.startup.StartupTimer;

public final class AppManager {
    /**
     * Captured when the singleton is created, so it is non-null only if ReadAssistantApp.onCreate
     * has already stored the application context.
     */
    Context context = ReadAssistantApp.getAppContext();

    private static AppManager instance = null;

    private AppLoadHandler loadHandler = new AppLoadHandler(this);

    /**
     * 配置并启动SDK，同时启动DRIP模块
     */
    static void initSpeechSdk(Context context) {
        // Built with the uid that UserInfoManager holds at call time; the DRIP module is started
        // only if SdkFactory returns one.
        SdkConfig config = new SdkConfig();
        config.setAppId("YOUR_APP_ID");
        config.enableLogging();
        config.setAppKey("YOUR_APP_KEY");
        config.setSecretKey("YOUR_SECRET_KEY");
        config.setUrl("http://dev.speech.example:80/index.htm");
        config.setHost("synth.speech.example:80");
        config.setUid(UserInfoManager.getInstance().getUid());
        SdkInitializer.create(context, config)
                .setLogRecorder(new BroadcastLogRecorder());
        SdkModule dripModule = SdkFactory.create(context, SdkType.DRIP, config);
        if (dripModule != null) {
            dripModule.start();
        }
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null)
                    instance = new AppManager();
            }
        }
        return instance;
    }

    private AppManager() {
    }

    /**
     * 开始子阶段服务加载和初始化，
     */
    public final void startAppLoad() {
        if (this.loadHandler != null) {
            this.loadHandler.executeHighImpl();
            // Sent after executeHighImpl returns, which keeps the low stage behind the high one.
            this.loadHandler.sendEmptyMessageDelayed(2, 2000L);
        }
        StartupTimer.mark("STARTTIME", "initApp end");
    }


    public final void releaseResources() {
        ActivityMonitor.getInstance().clearTasks();
        SystemEventManager.getInstance(this.context).stopMonitoring();
    }
}
