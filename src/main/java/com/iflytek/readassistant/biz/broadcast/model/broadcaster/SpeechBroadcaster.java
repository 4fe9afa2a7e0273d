/*
 * Wraps the shared SynthesizerController. initialize must run first, because every other call is
 * skipped while the controller is null. The callback is not held here but is handed to MainHandler
 * through a static call.
 */
package com.iflytek.readassistant.biz.broadcast.model.broadcaster;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.MainHandler;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SpeechRequest;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizerController;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 合成朗读器：通过SynthesizerController合成并朗读文本，朗读状态回调给设置的BroadcastCallback
 */
public final class SpeechBroadcaster {

    private static final String TAG = "SpeechBroadcaster";

    private SynthesizerController synthesizer;

    /**
     * 取得合成控制器
     */
    public void initialize() {
        synthesizer = SynthesizerController.getInstance(ReadAssistantApp.getAppContext());
    }

    /**
     * 停止可能残留的合成，准备朗读
     */
    public void prepare() {
        if (synthesizer != null) {
            // Does the same cancel as stop; before initialize it does nothing.
            synthesizer.cancel();
        }
    }

    public void setListener(BroadcastCallback listener) {
        // Stored on MainHandler through a static call, not on this instance.
        MainHandler.setCallback(listener);
    }

    /**
     * 朗读文本，正在进行的朗读被停止
     */
    public void speak(SpeechRequest request) {
        Logger.d(TAG, "speak() request = " + request);
        if (synthesizer != null) {
            // The request is passed on together with a fixed second argument of 0.
            synthesizer.startSynthesize(request, 0);
        }
    }

    public void pause() {
        if (synthesizer != null) {
            synthesizer.pause();
        }
    }

    public void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.cancel();
        }
    }
}
