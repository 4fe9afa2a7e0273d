/* Stand-in for the agoo push channel for Huawei devices (org.android.agoo.huawei): the vendor push service is
 * not present, so registration only logs. */
package org.android.agoo.huawei;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 华为推送通道注册
 */
public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        // This stub only logs; the agoo channel registers the device with Huawei push.
        Logger.d("HuaWeiRegister", "register() huawei push not available");
    }
}
