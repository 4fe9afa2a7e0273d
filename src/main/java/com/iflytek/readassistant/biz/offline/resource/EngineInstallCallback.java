/*
 * Finishes a common resource install by updating the shared state of its OfflineCommonResHelper
 * owner and then telling the owner's listener.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.biz.broadcast.common.event.OfflineModeChangedEvent;
import com.iflytek.readassistant.biz.offline.engine.InstallListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 通用资源安装结束
 */
final class EngineInstallCallback implements InstallListener {

    final OfflineCommonResHelper owner;

    EngineInstallCallback(OfflineCommonResHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onInstallFinished(boolean success) {
        // The installing flag is cleared before the listener is told, so it is already false when
        // the listener runs. On success, OfflineModeChangedEvent goes out on the SPEAKER bus
        // before onInstalled. On failure, only onError is called, with code 903.
        owner.installing = false;
        if (success) {
            EventBusHelper.getBus(EventBusChannel.SPEAKER).post(new OfflineModeChangedEvent());
            if (owner.listener != null) {
                owner.listener.onInstalled();
            }
        } else if (owner.listener != null) {
            owner.listener.onError("903", "安装失败");
        }
    }
}
