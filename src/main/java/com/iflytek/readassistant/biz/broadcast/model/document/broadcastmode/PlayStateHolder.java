/*
 * Holds the document broadcast play mode as a process-wide singleton, reading it once from
 * settings when first created and defaulting to ORDER. switchMode and setBroadcastMode both update
 * the in-memory mode, save its enum name under the same key and post DocumentStateEvent on the
 * document broadcast bus. getModeName maps a mode to its display label.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 掌管正文播放播放模式的类
 */
public class PlayStateHolder {

    /**
     * volatile together with the locked second check yields one instance that other threads see
     * only after it is fully constructed.
     */
    private static volatile PlayStateHolder instance;

    // 播放模式
    private PlayState broadcastMode;

    private PlayStateHolder() {
        String playState = SettingsManager.getSettings(
                "FLYSETTING"
        ).getString("com.iflytek.readassistant.listenreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE", null);
        if (playState == null) {
            broadcastMode = PlayState.ORDER;
        } else {
            // The stored text was written with name(), so valueOf restores the same constant. Text
            // matching no constant makes valueOf throw IllegalArgumentException.
            broadcastMode = PlayState.valueOf(playState);
        }
    }

    public static PlayStateHolder getInstance() {
        if (instance == null) {
            synchronized (PlayStateHolder.class) {
                if (instance == null) {
                    instance = new PlayStateHolder();
                }
            }
        }

        return instance;
    }

    public final PlayState getMode() {
        return broadcastMode;
    }

    public final String getCurrentModeName() {
        return getModeName(broadcastMode);
    }

    public static String getModeName(PlayState playState) {
        String modeName;
        switch (playState) {
            case ORDER:
                modeName = "顺序播放";
                break;

            case RANDOM:
                modeName = "随机播放";
                break;

            case SINGE_RECYCLE:
                modeName = "单篇循环";
                break;

            case ORDER_RECYCLE:
                modeName = "列表循环";
                break;

            // Any constant not listed above is labelled like ORDER.
            default:
                modeName = "顺序播放";
                break;
        }

        return modeName;
    }

    public final void switchMode() {
        // Advances to the next constant in declaration order and wraps the last to the first, e.g.
        // with four constants ordinal 3 gives (3 + 1) % 4 = 0.
        broadcastMode = PlayState.values()[(broadcastMode
                .ordinal() + 1)
                % PlayState.values().length];
        SettingsManager.getSettings(
                "FLYSETTING"
        ).putString("com.iflytek.readassistant.listenreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE", broadcastMode.name());
        EventBusHelper.getBus(EventBusChannel.DOCUMENT_BROADCAST).post(new DocumentStateEvent());
    }

    /**
     * 保存当前模式
     * @param playMode 模式
     */
    public final void setBroadcastMode(PlayState playMode) {
        broadcastMode = playMode;
        SettingsManager.getSettings(
                "FLYSETTING"
        ).putString("com.iflytek.readassistant.listenreader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE", broadcastMode
                .name());
        EventBusHelper.getBus(EventBusChannel.DOCUMENT_BROADCAST).post(new DocumentStateEvent());
    }
}
