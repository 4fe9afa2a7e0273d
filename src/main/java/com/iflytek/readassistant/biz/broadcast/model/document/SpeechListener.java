/*
 * Handles player callbacks for both the introduction clip and media content, branching on the
 * controller's playingIntroduction and playingMedia flags. When the introduction completes or
 * fails, it hands over to reading the current readable. Media callbacks set the content length,
 * restore saved progress and forward progress in milliseconds. Start, pause and resume are always
 * forwarded to the controller.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.media.PlayerListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 提示音（片头）及音频内容的播放回调。片头播完或播放失败后开始朗读当前内容；
 * 音频内容的进度按毫秒分发，播完按一篇内容读完处理
 */
final class SpeechListener implements PlayerListener {

    private static final String TAG = "DocumentBroadcastControllerImpl";

    final DocumentBroadcastController controller;

    SpeechListener(DocumentBroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart(int duration) {
        Logger.d(TAG, "onStart() duration = " + duration + ", introduction = " + controller.playingIntroduction);
        if (!controller.playingIntroduction && controller.playingMedia) {
            controller.isPrepared = true;
            // Negative durations are clamped to 0, which also rules out the seek below.
            controller.contentLength = Math.max(duration, 0);
            controller.view.setContentLength(controller.contentLength, false);
            // 从保存的进度继续播放
            double progress = controller.getCurrentReadable() == null ? 0 : controller.getCurrentReadable().getProgress();
            // Progress is a fraction, so 0.25 of a 200000 ms item seeks to 50000 ms. A progress of
            // exactly 0 or 1 is not seeked.
            if (progress > 0 && progress < 1 && controller.contentLength > 0) {
                controller.getSpeechPlayer().seekTo((int) (progress * controller.contentLength));
            }
        }
        controller.onBegin();
    }

    @Override
    public void onProgress(int position, int duration) {
        if (!controller.playingIntroduction && controller.playingMedia) {
            // A positive duration that differs from the stored length replaces it before progress
            // is dispatched, and the view gets the new length.
            if (duration > 0 && duration != controller.contentLength) {
                controller.contentLength = duration;
                controller.view.setContentLength(duration, false);
            }
            controller.dispatchReadProgress(position, controller.contentLength);
        }
    }

    @Override
    public void onPause() {
        controller.onPause();
    }

    @Override
    public void onResume() {
        controller.onResume();
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete() introduction = " + controller.playingIntroduction);
        if (controller.playingIntroduction) {
            // 片头播完，开始朗读内容
            controller.clearIntroduction();
            controller.tryBroadcastCurrentReadable();
        } else {
            controller.onFinish();
        }
    }

    @Override
    public void onError(int errorCode) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", introduction = " + controller.playingIntroduction);
        if (controller.playingIntroduction) {
            // 片头无法播放时直接朗读内容
            controller.clearIntroduction();
            controller.tryBroadcastCurrentReadable();
        } else {
            // Only content failures reach the controller as errors; a failing introduction is
            // skipped instead.
            controller.onError("播放失败", errorCode);
        }
    }
}
