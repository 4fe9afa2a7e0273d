/* Stand-in for the agoo push channel for Xiaomi devices (org.android.agoo.xiaomi): the vendor push service is
 * not present, so registration only logs. */
package org.android.agoo.xiaomi;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 小米推送通道注册
 */
public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        // This stub only logs and ignores appKey; the agoo channel registers with Xiaomi push.
        Logger.d("MiPushRegistar", "register() xiaomi push not available, appId = " + appId);
    }
}
