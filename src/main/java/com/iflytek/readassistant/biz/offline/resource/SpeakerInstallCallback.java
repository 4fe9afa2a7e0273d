/*
 * Finishes one speaker's resource install. Through getTargetPath, it also supplies the destination
 * that SpeakerResInstallTask copies to.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.biz.broadcast.common.event.OfflineModeChangedEvent;
import com.iflytek.readassistant.biz.offline.engine.InstallListener;
import com.iflytek.readassistant.biz.offline.voice.RoleResourceHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;

/**
 * 离线发音人资源安装结束
 */
final class SpeakerInstallCallback implements InstallListener {

    final OfflineSpeakerResInstallHelper owner;

    SpeakerInstallCallback(OfflineSpeakerResInstallHelper owner) {
        this.owner = owner;
    }

    /**
     * 该发音人资源的安装位置
     */
    String getTargetPath() {
        // Resolved from the owner's speakerRes voice name at call time, so speakerRes must be set
        // before the install task runs.
        return RoleResourceHelper.getRoleResourcePath(owner.speakerRes.getVoiceName());
    }

    @Override
    public void onInstallFinished(boolean success) {
        // Clears installing first, so isInstalling is already false when the listener hears the
        // outcome. Success broadcasts OfflineModeChangedEvent. Failure reports onError with code
        // 903.
        owner.installing = false;
        if (success) {
            EventBusHelper.getBus(EventBusChannel.SPEAKER).post(new OfflineModeChangedEvent());
            if (owner.listener != null) {
                owner.listener.onInstalled(owner.speakerRes);
            }
        } else if (owner.listener != null) {
            owner.listener.onError(owner.speakerRes, "903", "安装失败");
        }
    }
}
