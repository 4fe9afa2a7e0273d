/*
 * Runs when the speaker dialog closes and acts on the static state in BroadcastConfigHelper that
 * SpeakerSelectListener sets while the dialog is open.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.DialogInterface;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 发音人弹窗关闭后：换了发音人时，弹窗前正在朗读的内容用新发音人从当前进度重新朗读；
 * 没换发音人时，被试听暂停的朗读继续
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        DocumentBroadcastController player = BroadcastConfigHelper.player;
        Logger.d("BroadcastConfigHelper", "onDismiss() speakerChanged = " + BroadcastConfigHelper.speakerChanged
                + ", resume = " + BroadcastConfigHelper.resumeAfterSpeakerChange);
        // There is nothing to restore when resuming was not requested or the player holds no
        // content.
        if (!BroadcastConfigHelper.resumeAfterSpeakerChange || player.isIdle()) {
            return;
        }
        // A new speaker means the current content is read again from its present progress.
        // Otherwise, a reading paused for the preview resumes only if it is not already playing.
        if (BroadcastConfigHelper.speakerChanged) {
            player.tryBroadcastCurrentReadable();
        } else if (!player.isPlaying()) {
            player.resume();
        }
    }
}
