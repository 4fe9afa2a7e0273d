/*
 * Receives the outcome of one VersionRequest and reports it as a VersionCheckEvent on the
 * VERSION_CHECK event bus channel. Every path first clears the manager's checking flag, so
 * VersionDataManager.requestVersion accepts the next request. A version that asks for any kind of
 * update is also put into the manager's cache under this callback's check type, and a CacheWriter
 * is queued to persist it.
 */
package com.iflytek.readassistant.biz.version;

import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.UpdateFlag;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logger;

final class VersionCallback implements VersionListener {
    final VersionDataManager manager;

    private CheckType checkType;

    VersionCallback(VersionDataManager versionDataManager, CheckType type) {
        manager = versionDataManager;
        checkType = type;
        // A null type falls back to auto, so every posted event carries a check type.
        if (checkType == null) {
            checkType = CheckType.auto;
        }
    }

    @Override
    public final void onVersion(VersionInfo version) {
        // Cleared before the event is posted, so a subscriber that reacts to the event can start a
        // new check at once.
        manager.checking.set(false);

        VersionCheckEvent event = null;
        if (version != null) {
            Logger.debug("VersionDataManager", "onVersion version info = " + version.toString());

            // A noUpdate result is still posted as success but is never cached, so
            // getCachedVersion keeps returning whatever update was cached before.
            if (!UpdateFlag.noUpdate.equals(version.getUpdateType())) {
                if (checkType != null && version != null) {
                    manager.versionCache.put(checkType, version);
                    if (null != manager.versionCache && manager.versionCache.size() > 0) {
                        ThreadPool.EXECUTOR.execute(new CacheWriter(manager));
                    }
                }
            }
            // Success events carry code 000000 and the VersionInfo; a null version gives code
            // 800002 with no result.
            event = new VersionCheckEvent("000000", "success");
            event.setCheckType(checkType);
            event.setResult(version);
        } else {
            event = new VersionCheckEvent("800002", "no data");
            event.setCheckType(checkType);
        }

        EventBusHelper.getBus(EventBusChannel.VERSION_CHECK).post(event);
    }

    @Override
    public final void onError(String errorCode) {
        Logger.debug("VersionDataManager", "onError errorCode = " + errorCode);
        manager.checking.set(false);
        // The error code from VersionRequest, for example 800001 when there is no network, is
        // passed on unchanged.
        VersionCheckEvent event = new VersionCheckEvent(errorCode, "request error");
        event.setCheckType(checkType);
        EventBusHelper.getBus(EventBusChannel.VERSION_CHECK).post(event);
    }

}
