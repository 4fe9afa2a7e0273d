/*
 * Runs on the synthesis control looper and changes SynthesizerController's state, handling control
 * commands and engine callbacks in one switch. Codes 5, 6, 107 and 100 do nothing while IDLE, so
 * pause, resume, progress and completion that arrive after a stop or interruption are ignored.
 * Completion and stop both reset to IDLE and clear the current params and the pending queue before
 * notifying.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.common.tts.TtsSpeaker;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 合成控制线程上的消息处理：控制命令（3开始、4播放、5暂停、6继续、8预合成、105准备、106停止）
 * 与引擎回调（100播完、101已开始、102已继续、103被打断、104已暂停、107进度、109会话结束），
 * 在这里改变合成状态并通知主线程
 */
final class WorkerHandler extends Handler {

    private static final String TAG = "SynthesizerController";

    final SynthesizerController controller;

    WorkerHandler(SynthesizerController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // Here Message.obj must be a SynthesizeRequest, while command 4 carries a bare
                // SpeechRequest.
                controller.handleStartSynthesize(((SynthesizeRequest) msg.obj).params);
                break;
            case 105:
                // 开始新的合成，后续的播放命令才会执行
                controller.setState(PlaybackState.PREPARING);
                break;
            case 4:
                controller.handlePlay((SpeechRequest) msg.obj);
                break;
            case 101:
                controller.setState(PlaybackState.PLAYING);
                controller.notifyPlayStarted();
                break;
            case 5:
                if (controller.getState() != PlaybackState.IDLE) {
                    // Pause goes to the engine; the state changes only when the engine answers
                    // with 104.
                    TtsSpeaker.getInstance().pause(controller);
                }
                break;
            case 104:
                controller.setState(PlaybackState.PAUSED);
                controller.notifyPlayPaused();
                break;
            case 6:
                if (controller.getState() != PlaybackState.IDLE) {
                    TtsSpeaker.getInstance().resume(controller);
                }
                break;
            case 102:
                controller.setState(PlaybackState.PLAYING);
                controller.notifyPlayResumed();
                break;
            case 103:
                // An interruption returns to IDLE, so later progress or completion for that
                // session is ignored.
                controller.setState(PlaybackState.IDLE);
                controller.notifyPlayInterrupted();
                break;
            case 106:
                handleStop((SynthesizeRequest) msg.obj);
                break;
            case 107:
                if (controller.getState() != PlaybackState.IDLE) {
                    controller.handlePlayProgress(msg.arg1, (String) msg.obj);
                }
                break;
            case 100:
                // The guard makes completion fire once; a second 100, or one arriving after a
                // stop, is ignored.
                if (controller.getState() != PlaybackState.IDLE) {
                    controller.setState(PlaybackState.IDLE);
                    controller.clearCurrentParams();
                    controller.pendingQueue.clear();
                    controller.notifyPlayCompleted((String) msg.obj);
                }
                break;
            case 109:
                controller.notifySessionEnd((String) msg.obj);
                break;
            case 8:
                controller.handlePreSynthesize((String) msg.obj);
                break;
            default:
                Logger.d(TAG, "handleMessage() unknown message " + msg.what);
                break;
        }
    }

    /**
     * 停止合成播放：成功码"000000"为主动取消，通知已停止；其余为出错，通知错误
     */
    private void handleStop(SynthesizeRequest request) {
        // The engine is stopped before the state is read, and the state is reset whatever it was.
        TtsSpeaker.getInstance().stop(controller);
        boolean wasActive = controller.getState() != PlaybackState.IDLE;
        controller.setState(PlaybackState.IDLE);
        controller.clearCurrentParams();
        controller.pendingQueue.clear();
        String errorCode = request == null ? null : request.errorCode;
        // E.g. cancelling during playback notifies stopped, and cancelling while IDLE notifies
        // nothing; any other code, even null, is reported as an error regardless of state.
        if ("000000".equals(errorCode)) {
            if (wasActive) {
                controller.notifyPlayStopped();
            }
        } else {
            controller.notifyError(errorCode);
        }
    }
}
