/*
 * Handles media-button broadcasts: it takes the KeyEvent from the intent, keeps only key-down
 * presses, routes play/pause-type keys, next and previous to the HeadsetControlManager singleton,
 * and consumes ordered broadcasts.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 耳机线控按键的接收者：按下的按键交给HeadsetControlManager
 */
public final class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only ACTION_DOWN passes, so a press and its release count as one click rather than two.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        Logger.d("HeadsetControlManager", "onReceive() keyCode = " + keyEvent.getKeyCode());
        HeadsetControlManager manager = HeadsetControlManager.getInstance(context);
        switch (keyEvent.getKeyCode()) {
            // Hook, play/pause, play and pause all go to the same click handler, so the handler
            // cannot tell them apart.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                manager.onMediaButtonClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                manager.onMediaNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                manager.onMediaPrev();
                break;
            default:
                break;
        }
        // Aborting stops lower-priority receivers from getting the same key; this happens for
        // every key-down that gets here, including key codes the switch ignores.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
