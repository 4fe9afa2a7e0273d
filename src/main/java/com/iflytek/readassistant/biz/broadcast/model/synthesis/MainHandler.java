/*
 * Runs on the given looper and turns synthesis notification codes into BroadcastCallback calls.
 * The callback is one static field shared by all instances, so setCallback affects every handler.
 * Messages that arrive while it is null are logged and dropped. Codes 206 and 200 can both report
 * errors with the code parsed to an int: 206 carries the code string, and 200 carries a
 * SynthesizeRequest.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.biz.broadcast.model.broadcaster.BroadcastCallback;
import com.iflytek.ys.common.tts.callback.TtsListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 主线程上的合成通知：把合成控制线程发来的通知（200出错、201开始、202继续、203暂停、204被打断、
 * 205停止、206播完、209进度、210缓冲、211会话结束、212状态）交给朗读回调。
 * 朗读回调由SpeechBroadcaster设置，全局一个
 */
public final class MainHandler extends Handler {

    private static final String TAG = "SynthesizerController";

    private static volatile BroadcastCallback callback;

    final SynthesizerController controller;

    final TtsListener engineListener;

    MainHandler(SynthesizerController controller, TtsListener engineListener, Looper looper) {
        super(looper);
        this.controller = controller;
        this.engineListener = engineListener;
    }

    /**
     * 设置接收合成通知的朗读回调
     */
    public static void setCallback(BroadcastCallback broadcastCallback) {
        callback = broadcastCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a local, so a concurrent setCallback cannot swap the callback partway
        // through one dispatch.
        BroadcastCallback listener = callback;
        if (listener == null) {
            Logger.d(TAG, "handleMessage() no callback, drop " + msg.what);
            return;
        }
        switch (msg.what) {
            case 201:
                listener.onBegin();
                break;
            case 202:
                listener.onResume();
                break;
            case 203:
                listener.onPause();
                break;
            case 204:
                listener.onInterrupt();
                break;
            case 206:
                String errorCode = (String) msg.obj;
                // Any other code, including null, becomes an error; e.g. "123" is reported as text
                // 朗读出错(123) with number 123.
                if ("000000".equals(errorCode)) {
                    listener.onFinish();
                } else {
                    listener.onError("朗读出错(" + errorCode + ")", parseCode(errorCode));
                }
                break;
            case 200:
                SynthesizeRequest request = (SynthesizeRequest) msg.obj;
                // A null request reports code null, shown as 朗读出错(null) with number -1.
                String code = request == null ? null : request.errorCode;
                listener.onError("朗读出错(" + code + ")", parseCode(code));
                break;
            case 209:
                PlayProgressMessage progress = (PlayProgressMessage) msg.obj;
                // Progress without a mapped text range is skipped.
                if (progress != null && progress.hasRange) {
                    listener.onProgress(progress.startPos, progress.endPos);
                }
                break;
            case 211:
                // The session-end code is passed on as the raw string, without parsing.
                listener.onErrorCode((String) msg.obj);
                break;
            default:
                // 205停止、210缓冲、212状态变化不需通知
                break;
        }
    }

    /**
     * Non-numeric or null codes map to -1; e.g. "abc" gives -1, and parseInt throws
     * NumberFormatException for null too.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
