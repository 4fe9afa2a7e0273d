/*
 * Runnable that starts the Umeng SDK. It sets SDK logging from AppConfig.isDebug, initializes with
 * the app key, channel and push secret, turns on encryption, and then tells the optional callback
 * that setup is done.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.umeng.commonsdk.UMConfigure;

final class UmengInitTask implements Runnable {
    final Context context;
    final UmengInitCallback callback;

    UmengInitTask(Context context, UmengInitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        UMConfigure.setLogEnabled(AppConfig.isDebug);
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "95010004", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // 设置日志加密
        UMConfigure.setEncryptEnabled(true);
        // onInitComplete fires only after all three UMConfigure calls return, on the thread
        // running the task.
        if (callback != null) {
            callback.onInitComplete();
        }
    }
}
