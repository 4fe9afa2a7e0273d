/*
 * Receives SkinManager's load result for NightModeManager, ending the switch and broadcasting the
 * outcome.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.common.skin.manager.SkinLoadListener;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;

final class SkinChangeListener implements SkinLoadListener {
    final NightModeManager manager;

    public SkinChangeListener(NightModeManager manager) {
        this.manager = manager;
    }

    /**
     * Saves the loaded skin name, from which the next NightModeManager reads its mode, then posts
     * SkinAppliedTask to the main thread and an event on the SKIN bus.
     */
    @Override
    public final void onSuccess(String currSkinName) {
        manager.switching = false;

        SettingsManager
                .getSettings("FLYSETTING")
                .putString("com.iflytek.readassistant.listenreader.CUSTOM_SKIN_IDENTIFIER", currSkinName);

        MainThread.getHandler().post(new SkinAppliedTask(this));

        EventBusHelper.getBus(EventBusChannel.SKIN).post(new SkinStateEvent("000000"));
    }

    /**
     * Leaves the stored identifier unchanged and posts SkinFailedTask plus a SKIN bus event with a
     * different code.
     */
    @Override
    public final void onFailed() {
        manager.switching = false;

        MainThread.getHandler().post(new SkinFailedTask(this));

        EventBusHelper.getBus(EventBusChannel.SKIN).post(new SkinStateEvent("999999"));
    }
}
