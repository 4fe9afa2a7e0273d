/*
 * Listens for the platform's audio-becoming-noisy broadcast and answers by posting a
 * HeadsetPauseEvent on the ROUTE bus, so pausing is handled by whoever subscribes there.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 耳机拔出（音频输出将变为外放）时暂停朗读
 */
final class HeadsetNoisyReceiver extends BroadcastReceiver {

    final HeadsetControlManager owner;

    HeadsetNoisyReceiver(HeadsetControlManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored, so registering this receiver for extra
        // actions has no effect.
        if (intent != null && AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            Logger.d("HeadsetControlManager", "onReceive() headset unplugged, pause");
            EventBusHelper.getBus(EventBusChannel.ROUTE).post(new HeadsetPauseEvent());
        }
    }
}
