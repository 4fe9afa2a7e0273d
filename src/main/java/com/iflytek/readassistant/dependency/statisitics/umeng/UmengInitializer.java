/*
 * Starts a new thread named UmengInit that runs UmengInitTask with the application context and the
 * callback, and returns at once without waiting.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

/**
 * 友盟统计初始化：在后台线程执行，完成后回调
 */
public final class UmengInitializer {

    private UmengInitializer() {
    }

    public static void init(Context context, UmengInitCallback callback) {
        Thread thread = new Thread(new UmengInitTask(context.getApplicationContext(), callback), "UmengInit");
        thread.start();
    }
}
