/*
 * Application entry point that prepares logging and MultiDex in attachBaseContext, then decides in
 * onCreate what each process starts. The multidex helper process stops after its logging setup.
 * The main process initializes Umeng statistics, while other processes start the background
 * service and push. Channel and leakcanary processes return before the app load, and every
 * remaining process calls AppManager.startAppLoad. The static application context stored here is
 * what AppManager and other code read through getAppContext.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.iflytek.readassistant.biz.push.PushManager;
import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundService;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengInitializer;
import com.iflytek.ys.common.process.ProcessChecker;
import com.iflytek.ys.common.startup.StartupTimer;
import com.iflytek.ys.core.util.log.LogHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.process.ProcessUtils;

/**
 * 阅读助手应用
 */
public final class ReadAssistantApp extends Application {
    /**
     * 应用上下文
     */
    private static Context appContext;
    @Override
    public final void onCreate() {
        super.onCreate();
        // Stored before anything else so that AppManager's context field, read when the singleton
        // is first created, is not null.
        appContext = this;
        Log.d("Ra_ReadAssistantApp", "onCreate() process = "
                + ProcessUtils.getProcessName(this));
        if (ProcessChecker.isMultiDexProcess(this)) {
            // multiDex辅助进程中直接返回
            Log.d("Ra_ReadAssistantApp", "onCreate() in multidex process, return");
            return;
        }
        Logger.info("ReadAssistantApp", "onCreate() in normal process");

        // 记录启动时间点
        StartupTimer.mark("STARTTIME", "init app start");

        // 主进程初始化统计，其他进程启动后台服务和推送
        if (ProcessUtils.isMainProcess(this)) {
            UmengInitializer.init(this, new StartupCallback(this));
        } else {
            startBackgroundService();
            PushManager.startPush(this);
        }

        if (ProcessUtils.isProcessNamed(this, "channel")) {
            Logger.info("ReadAssistantApp", "onCreate()| process is channel, return");
            return;
        }
        // 开启 LeakCanary 内存泄漏检测
        if (AppConfig.isDebug) {
            Logger.info("ReadAssistantApp", "onCreate()| debug open leakCanary");
            com.b.a.a_2 leakWatcher = com.b.a.a_2.a;
        }
        if (ProcessUtils.isProcessNamed(this, "leakcanary")) {
            Logger.info("ReadAssistantApp", "onCreate()| process is leakcanary, return");
            return;
        }
        // Reached only after the multidex, channel and leakcanary checks have all passed.
        AppManager.getInstance().startAppLoad();
    }
    /**
     * 启动后台服务
     */
    final void startBackgroundService() {
        // An exception from startService is logged and swallowed, so onCreate still goes on to
        // start push.
        try {
            Intent service = new Intent(this, BackgroundService.class);
            startService(service);
        } catch (Exception e) {
            Logger.error("ReadAssistantApp", "initApp()", e);
        }
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d("Ra_ReadAssistantApp", "attachBaseContext() process = "
                + ProcessUtils.getProcessName(this));
        // attachBaseContext runs before onCreate. The helper process only attaches logging, while
        // other processes install MultiDex before the logger is initialized and given its tag
        // prefix and debug mode.
        if (ProcessChecker.isMultiDexProcess(this)) {
            // multiDex辅助进程中不初始化日志
            Log.d("Ra_ReadAssistantApp", "attachBaseContext() in multidex process, return");
            LogHelper.attach(this);
        } else {
            Log.d("Ra_ReadAssistantApp", "attachBaseContext() in normal process");
            LogHelper.log("multiDexInstallInProcess:" + ProcessUtils.getProcessName(this));
            // 初始化MultiDex
            MultiDex.install(this);

            LogHelper.init();
            Logger.setTagPrefix("Ra_");
            Logger.setDebugMode(AppConfig.isDebug);
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (Logger.isDebugEnabled()) {
            Logger.info("ReadAssistantApp", "onLowMemory()");
        }
        // Resources are released only in the main process.
        if (ProcessUtils.isMainProcess(this)) {
            AppManager.getInstance().releaseResources();
        }
    }
    public static Context getAppContext() {
        return appContext;
    }

}
