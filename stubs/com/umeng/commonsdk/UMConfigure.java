/* Stand-in for the Umeng common SDK (com.umeng.commonsdk): set-up of Umeng analytics and push. Nothing is sent
 * anywhere; the calls are only logged. */
package com.umeng.commonsdk;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The context and pushSecret go unused; Umeng's init starts its SDK, while this one only logs.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Logger.d(TAG, "init() appKey = " + appKey + ", channel = " + channel + ", deviceType = " + deviceType);
        }
    }

    public static void setEncryptEnabled(boolean enabled) {
        if (logEnabled) {
            Logger.d(TAG, "setEncryptEnabled() enabled = " + enabled);
        }
    }
}
