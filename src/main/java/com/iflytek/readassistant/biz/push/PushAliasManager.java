/*
 * Logs each alias request and at once reports failure to the listener on the calling thread;
 * nothing is sent and the alias is never stored.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送别名（如把用户uid绑定到推送设备）。推送服务不可用，设置总是失败
 */
public final class PushAliasManager {
    private static final String TAG = "PushAliasManager";

    /**
     * Instances are only created within this package, as PushManager does.
     */
    PushAliasManager() {
    }

    /**
     * 设置别名
     *
     * @param alias     别名
     * @param aliasType 别名类型，如"haitunvoice_android_uid"
     * @param listener  结果回调，可为null
     */
    public void setAlias(String alias, String aliasType, AliasListener listener) {
        Logger.d(TAG, "setAlias()| alias = " + alias + ", type = " + aliasType + ", push service not available");
        if (listener != null) {
            listener.onAliasResult(false, "push service not available");
        }
    }
}
