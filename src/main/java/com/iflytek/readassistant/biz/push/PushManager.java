/*
 * Process-wide entry point for push. startPush runs PushRegisterTask on the shared thread pool
 * with the application context, the token is read from PushController, and alias calls go to a
 * single PushAliasManager. Because PushController's token is always null, getPushToken here always
 * returns null.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;

import com.iflytek.ys.core.thread.ThreadPool;

/**
 * 推送管理：启动推送注册，提供推送令牌和别名设置
 */
public final class PushManager {

    private static volatile PushManager instance;

    private final Context context;
    private final PushAliasManager aliasManager = new PushAliasManager();

    private PushManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程上注册推送（PushRegisterTask）
     */
    public static void startPush(Context context) {
        // getInstance runs first, so the task receives the stored application context rather than
        // the caller's.
        ThreadPool.EXECUTOR.execute(new PushRegisterTask(getInstance(context).context));
    }

    /**
     * 推送令牌；推送未注册成功时为null
     */
    public String getPushToken() {
        return PushController.getInstance(context).getPushToken();
    }

    public PushAliasManager getAliasManager() {
        return aliasManager;
    }
}
