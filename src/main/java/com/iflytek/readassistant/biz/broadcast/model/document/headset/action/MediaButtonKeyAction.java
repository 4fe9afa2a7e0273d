/*
 * Registers MediaButtonReceiver with AudioManager so media-button presses reach this app; init
 * must run before onMediaAlive, which does nothing until a context is stored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.action;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;

/**
 * 通过AudioManager登记媒体按键接收者（MediaButtonReceiver）接收耳机按键
 */
public final class MediaButtonKeyAction implements IHeadsetKeyAction {

    private Context context;

    @Override
    public void init(Context context) {
        // The application context is preferred so the stored reference is not tied to one
        // Activity; the given context is the fallback.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onMediaAlive() {
        // Skips silently when init was never called.
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Called again each time media starts so this receiver takes back the media buttons.
            audioManager.registerMediaButtonEventReceiver(new ComponentName(context, MediaButtonReceiver.class));
        }
    }
}
