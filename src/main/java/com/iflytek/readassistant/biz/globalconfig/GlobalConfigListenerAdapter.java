/*
 * Listener that GlobalConfigHelper gives to each request; it records a successful fetch and hands
 * the received entries to SaveGlobalConfigTask on the main thread. Errors are only logged.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

final class GlobalConfigListenerAdapter implements GlobalConfigListener {
    final GlobalConfigHelper owner;

    public GlobalConfigListenerAdapter(GlobalConfigHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String errorCode, long requestId) {
        // The update time is not saved here, so GlobalConfigHelper.checkAndRequest will try again
        // on its next call.
        Logger.debug("GlobalConfigHelper", "onError()| errorCode= "+errorCode +" requestId= "+requestId);
    }

    @Override
    public final void onSuccess(List<GlobalConfigInfo> globalConfigInfoList) {
        // The time is saved before the empty check, so a successful reply with no entries still
        // counts as today's update.
        owner.saveLastUpdateTime();
        if (CollectionUtils.isEmpty((Collection)globalConfigInfoList)) {
            Logger.debug("GlobalConfigHelper", "onSuccess()| globalConfigInfoList is null");
            return;
        }
        // 通过Handler处理配置信息存储。
        MainThread.getHandler().post(
                new SaveGlobalConfigTask(this, globalConfigInfoList));
    }
}
